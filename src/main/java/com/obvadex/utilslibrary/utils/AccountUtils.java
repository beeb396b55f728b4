/*
 * Reads the signed-in user's token and id through SPUtils, so ContextHolder must already hold a
 * context. getToken treats a missing token and an empty one alike and returns the default;
 * getUserId falls back to "0".
 */
package com.obvadex.utilslibrary.utils;

import android.text.TextUtils;

/**
 * The signed-in user's token and id, as saved at login under {@link #KEY_TOKEN} and {@link #KEY_USER_ID}.
 */
public final class AccountUtils {

    public static final String KEY_TOKEN = "token";
    public static final String KEY_USER_ID = "userId";

    private AccountUtils() {
    }

    public static String getToken(String defaultValue) {
        String token = SPUtils.getString(KEY_TOKEN, null);
        return TextUtils.isEmpty(token) ? defaultValue : token;
    }

    public static String getUserToken() {
        return getToken("");
    }

    public static String getUserId() {
        return SPUtils.getString(KEY_USER_ID, "0");
    }
}
