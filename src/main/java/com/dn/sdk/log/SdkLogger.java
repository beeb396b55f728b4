/*
 * Wraps android.util.Log so that each message is prefixed with the calling class, method and
 * source line, found by walking the current thread's stack. Each public method first checks
 * Log.isLoggable for its tag and level, and it builds and writes nothing unless the platform
 * allows that level. Info and warn messages are framed by separator lines, while debug and error
 * messages are written as single lines.
 */
package com.dn.sdk.log;

import android.util.Log;

import java.util.Locale;

public class SdkLogger {


    private static boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static void logDebug(String tag, String msg) {
        if (isLoggable(tag, Log.DEBUG)) {
            String position = getCallerLocation();
            // Passing a null Throwable to Log.d writes the message with no stack trace attached.
            Log.d(isDebugEnabled() ? tag : getCallerClassName(), position + msg, null);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (isLoggable(tag, Log.INFO)) {
            String position = getCallerLocation();
            // Each of the three calls works out the tag again. The separator lines frame the
            // message so it stands out in logcat.
            Log.i((isDebugEnabled() ? tag : getCallerClassName()), "-------------------------------");
            Log.i((isDebugEnabled() ? tag : getCallerClassName()), position + msg);
            Log.i((isDebugEnabled() ? tag : getCallerClassName()), "-------------------------------");
        }
    }

    /**
     * The body repeats the two-argument version instead of calling it. A call between the two
     * would add a stack frame, and the fixed-index caller lookup would then report this method
     * instead of the real caller.
     */
    public static void logInfo(String msg) {
        String tag = "sdkLog";
        if (isLoggable(tag, Log.INFO)) {
            String position = getCallerLocation();
            Log.i((isDebugEnabled() ? tag : getCallerClassName()), "-------------------------------");
            Log.i((isDebugEnabled() ? tag : getCallerClassName()), position + msg);
            Log.i((isDebugEnabled() ? tag : getCallerClassName()), "-------------------------------");
        }
    }

    public static void logWarn(String tag, String msg) {

        if (isLoggable(tag, Log.WARN)) {
            String position = getCallerLocation();
            Log.w((isDebugEnabled() ? tag : getCallerClassName()), "-------------------------------");
            Log.w((isDebugEnabled() ? tag : getCallerClassName()), position + msg);
            Log.w((isDebugEnabled() ? tag : getCallerClassName()), "-------------------------------");
        }
    }

    public static void logError(String tag, String msg) {

        if (isLoggable(tag, Log.ERROR)) {
            String position = getCallerLocation();
            Log.e(isDebugEnabled() ? tag : getCallerClassName(), position + msg);
        }
    }

    public static void logError(String msg) {
        String tag = "sdkLog";
        if (isLoggable(tag, Log.ERROR)) {
            String position = getCallerLocation();
            Log.e(isDebugEnabled() ? tag : getCallerClassName(), position + msg);
        }
    }

    /**
     * The frames for the stack-walking call, this helper and the public log method come ahead of
     * the caller, so index 4 is taken as the code that called the logger. The depth is fixed, so
     * adding a wrapper layer between a public method and this helper would shift which frame is
     * reported.
     */
    private static String getCallerLocation() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace == null || stackTrace.length < 4) {
            // A null location is joined to the message as the text "null".
            return null;
        }
        String method = stackTrace[4].getMethodName();
        int lineNumber = stackTrace[4].getLineNumber();
        // Produces a prefix such as "AdConfigRequester.handleConfig : 42 ---> " ahead of the
        // message.
        return String.format(Locale.CHINESE, "%s.%s : %d ---> ", getCallerOuterClassName(), method, lineNumber);
    }

    private static String getCallerClassName() {

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace == null || stackTrace.length < 4) {
            return null;
        }

        String className = stackTrace[4].getClassName();
        if (className == null) {
            return null;
        }
        // Reduces a fully qualified name to its outer simple name. For example,
        // com.dn.sdk.config.AdConfigRequester$1 becomes AdConfigRequester$1 after the last dot,
        // then AdConfigRequester once the $ suffix is cut, so anonymous and inner classes log
        // under their enclosing class.
        int lastDotPosition = className.lastIndexOf(".");
        if (lastDotPosition != -1) {
            className = className.substring(lastDotPosition + 1);
        }
        int dollarPosition = className.indexOf('$');
        if (dollarPosition != -1) {
            className = className.substring(0, dollarPosition);
        }

        return className;
    }

    private static String getCallerOuterClassName() {

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace == null || stackTrace.length < 4) {
            return null;
        }

        // This method runs inside getCallerLocation and so sits one frame deeper, which means
        // index 5 reaches the same logger caller that index 4 reaches there.
        String className = stackTrace[5].getClassName();
        if (className == null) {
            return null;
        }

        int lastDotPosition = className.lastIndexOf(".");
        if (lastDotPosition != -1) {
            className = className.substring(lastDotPosition + 1);
        }
        int dollarPosition = className.indexOf('$');
        if (dollarPosition != -1) {
            className = className.substring(0, dollarPosition);
        }

        return className;
    }

    /**
     * Fixed at true, so every log call uses the tag passed in and never the caller's class name.
     */
    private static boolean isDebugEnabled() {
        return true;

    }


}
