/*
 * Reports an event by writing "event=value" at info level under the tag "analysis". The
 * one-argument form sends an empty value, so EXIT_APP is logged as "exit_app=".
 */
package com.obvadex.utilslibrary.analysis;

import android.content.Context;
import android.util.Log;

/**
 * Event reporting: each event and its value are written to the log.
 */
public final class AnalysisUtils {

    private static final String TAG = "analysis";

    private AnalysisUtils() {
    }

    public static void onEvent(Context context, String event) {
        onEvent(context, event, "");
    }

    public static void onEvent(Context context, String event, String value) {
        Log.i(TAG, event + "=" + value);
    }
}
