/*
 * Shows short toasts either through the static show or through a small builder that holds a
 * context and a message until show is called. Both paths end in the static show, which does
 * nothing when the context or the message is null, so a builder whose setMessage was never called
 * shows nothing.
 */
package com.obvadex.utilslibrary.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts: {@code show(context, text)} or {@code with(context).setMessage(text).show()}.
 */
public final class ToastUtil {

    private final Context context;
    private CharSequence message;

    private ToastUtil(Context context) {
        this.context = context;
    }

    public static ToastUtil with(Context context) {
        return new ToastUtil(context);
    }

    public ToastUtil setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public void show() {
        show(context, message);
    }

    public static void show(Context context, CharSequence message) {
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
