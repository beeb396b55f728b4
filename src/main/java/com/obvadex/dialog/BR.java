/*
 * Holds the integer ids that data binding uses to name bindable variables and properties, one
 * constant per name. The ids are numbered from 0 in ASCII order of the names, so "isSelected"
 * comes before "is_doubled". Binding classes pass these ids when they set a variable or signal
 * that a property changed, so each id must stay unique within the class.
 */
package com.obvadex.dialog;

public class BR {
    /**
     * Id 0 stands for every property at once, so a change notified with it refreshes all bindings
     * of an object.
     */
    public static final int _all = 0;

    public static final int action = 1;

    public static final int apk_url = 2;

    public static final int bean = 3;

    public static final int bonusBean = 4;

    public static final int cacheBean = 5;

    public static final int cacheValue = 6;

    public static final int channel = 7;

    public static final int clickProxy = 8;

    public static final int day = 9;

    public static final int days = 10;

    public static final int force_upgrade = 11;

    public static final int gameBean = 12;

    public static final int gameCash = 13;

    public static final int headImg = 14;

    public static final int icon = 15;

    public static final int id = 16;

    public static final int inviteCode = 17;

    public static final int isOk = 18;

    /**
     * 选中状态
     */
    public static final int isSelected = 19;

    public static final int is_doubled = 20;

    public static final int is_sign = 21;

    public static final int listener = 22;

    public static final int mobile = 23;

    public static final int money = 24;

    public static final int multiple = 25;

    public static final int name = 26;

    public static final int okName = 27;

    public static final int openId = 28;

    public static final int package_name = 29;

    public static final int progress = 30;

    public static final int query = 31;

    public static final int remind = 32;

    public static final int score = 33;

    /**
     * This is separate from isSelected (19); the two names get different ids and cannot stand in
     * for each other.
     */
    public static final int selected = 34;

    public static final int signBean = 35;

    public static final int sign_body = 36;

    public static final int sign_title = 37;

    public static final int status = 38;

    public static final int switchs = 39;

    public static final int titleName = 40;

    public static final int updataBean = 41;

    public static final int upgrade_info = 42;

    public static final int user = 43;

    public static final int userAccount = 44;

    public static final int userInfoBean = 45;

    public static final int userName = 46;

    public static final int version_code = 47;

    public static final int viewModel = 48;

    public static final int vm = 49;
}
