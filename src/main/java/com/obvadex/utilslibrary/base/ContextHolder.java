/*
 * Keeps one process-wide Context in a static field. setContext stores the application context when
 * the given context has one, and otherwise the context itself. Until setContext runs, getContext
 * returns null, and callers that use it at once, such as SPUtils, fail.
 */
package com.obvadex.utilslibrary.base;

import android.content.Context;

/**
 * Holds the application context for the utilities that have none handed in; the App sets it at start.
 */
public final class ContextHolder {

    private static Context context;

    private ContextHolder() {
    }

    public static void setContext(Context context) {
        ContextHolder.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }
}
