/*
 * Turns a throwable into text with its full stack trace, causes included, by printing it into an
 * in-memory StringWriter; a null argument throws NullPointerException.
 */
package com.obvadex.zkad.mix.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ErrorUtils {
    private ErrorUtils() {
    }

    /** The throwable with its stack trace, as text. */
    public static String getErrorMessage(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
