/*
 * Logs under the tag "ZkAd": d writes debug lines only when its show flag is true, and the
 * one-argument form always writes. e writes errors, and convertErrorMsg hands off to ErrorUtils
 * for the stack-trace text.
 */
package com.obvadex.zkad.nomixutils;

import android.util.Log;

import com.obvadex.zkad.mix.utils.ErrorUtils;

public final class ZkLogUtils {
    private static final String TAG = "ZkAd";

    private ZkLogUtils() {
    }

    public static void d(boolean show, String msg) {
        if (show) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String msg) {
        d(true, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static String convertErrorMsg(Throwable t) {
        return ErrorUtils.getErrorMessage(t);
    }
}
