/*
 * Stand-in for the WeChat share/sign-in SDK wrapper (WeChat sign-in cannot run here): a sign-in
 * is authorized at once and answers, on the main thread, with a fresh one-time authorization code
 * that the app exchanges with its own server.
 */
package com.obvadex.share;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class ShareHelper {
    private static final int TYPE_WE_CHAT_LOGIN = 1;

    public static void weChatLogin(ShareCallback callback) {
        String code = UUID.randomUUID().toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(TYPE_WE_CHAT_LOGIN, code));
    }
}
