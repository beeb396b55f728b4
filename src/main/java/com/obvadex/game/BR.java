/*
 * Fixed int ids that name bindable variables; setVariable, notifyPropertyChanged and the mapper's
 * id-to-name table all key on these values.
 */
package com.obvadex.game;

/**
 * Data binding variable ids of this module's layouts, the same values as com.obvadex.dialog.BR
 * for the same names.
 */
public class BR {
    public static final int _all = 0;

    public static final int bean = 3;

    public static final int clickProxy = 8;

    public static final int gameBean = 12;

    public static final int gameCash = 13;

    public static final int userAccount = 44;

    public static final int vm = 49;
}
