/*
 * Reads and writes strings and booleans in one private SharedPreferences file named
 * "app_preferences". Every call looks the file up again through ContextHolder, so setContext must
 * have run first. Writes use apply, which updates memory at once and saves to disk in the
 * background, so a read right after a put sees the new value.
 */
package com.obvadex.utilslibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvadex.utilslibrary.base.ContextHolder;

/**
 * Plain values kept in the app's SharedPreferences.
 */
public final class SPUtils {

    private static final String NAME = "app_preferences";

    private SPUtils() {
    }

    private static SharedPreferences preferences() {
        return ContextHolder.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
