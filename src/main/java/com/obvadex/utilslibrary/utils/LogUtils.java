/*
 * Writes messages at verbose, debug, info or error level under the single tag "obvadex".
 * String.valueOf turns a null message into the text "null", so a null is logged as that text.
 */
package com.obvadex.utilslibrary.utils;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public final class LogUtils {

    private static final String TAG = "obvadex";

    private LogUtils() {
    }

    public static void log(String message) {
        Log.v(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
