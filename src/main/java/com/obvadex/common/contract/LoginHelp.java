/*
 * Singleton for the signed-in user, whose info is cached in memory and saved as Gson JSON under
 * user_info in SPUtils. Login status only checks whether AccountUtils holds a token, so saved info
 * and login status can disagree.
 */
package com.obvadex.common.contract;

import android.text.TextUtils;

import com.obvadex.base.gson.GsonHolder;
import com.obvadex.utilslibrary.utils.AccountUtils;
import com.obvadex.utilslibrary.utils.SPUtils;

/**
 * The signed-in user: the user info is kept and saved; logged in means a token is saved.
 */
public final class LoginHelp {

    private static final String KEY_USER_INFO = "user_info";

    private static final LoginHelp INSTANCE = new LoginHelp();

    private UserInfoBean userInfoBean;

    private LoginHelp() {
    }

    public static LoginHelp getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(AccountUtils.getUserToken());
    }

    /** The user info, from memory, else the saved copy, else an empty one; never null. */
    public synchronized UserInfoBean getUserInfoBean() {
        if (userInfoBean == null) {
            String saved = SPUtils.getString(KEY_USER_INFO, null);
            if (saved != null) {
                userInfoBean = GsonHolder.getGson().fromJson(saved, UserInfoBean.class);
            }
            // Covers a saved value that parses to null, as well as no saved value at all.
            if (userInfoBean == null) {
                userInfoBean = new UserInfoBean();
            }
        }
        return userInfoBean;
    }

    public synchronized void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        // A null bean is saved as JSON null, which getUserInfoBean later turns into a new empty
        // bean.
        SPUtils.putString(KEY_USER_INFO, GsonHolder.getGson().toJson(userInfoBean));
    }
}
