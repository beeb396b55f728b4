/*
 * Here initialize ignores its context and loads no settings, so success only means that initialize
 * ran.
 */
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GroMore's (com.bytedance.msdk) mediation SDK entry: its config counts as loaded once
 * initialize has run; callbacks registered before that fire then, on the main looper.
 */
public class TTMediationAdSdk {
    private static TTAdConfig config;
    private static final List<TTSettingConfigCallback> waiting = new ArrayList<>();

    public static void initialize(Context context, TTAdConfig adConfig) {
        config = adConfig;
        for (TTSettingConfigCallback callback : waiting) {
            new Handler(Looper.getMainLooper()).post(callback::configLoad);
        }
        waiting.clear();
    }

    public static boolean configLoadSuccess() {
        return config != null;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        if (configLoadSuccess()) {
            new Handler(Looper.getMainLooper()).post(callback::configLoad);
        } else {
            waiting.add(callback);
        }
    }
}
