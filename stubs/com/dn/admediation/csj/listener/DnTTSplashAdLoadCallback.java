package com.dn.admediation.csj.listener;

/**
 * Stand-in for the mediation SDK's splash load callback (com.dn.admediation.csj.listener).
 */
public interface DnTTSplashAdLoadCallback {
    void onSplashAdLoadFail(com.bytedance.msdk.api.AdError adError);

    void onSplashAdLoadSuccess();

    void onAdLoadTimeout();
}
