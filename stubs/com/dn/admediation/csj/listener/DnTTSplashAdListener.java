package com.dn.admediation.csj.listener;

/**
 * Stand-in for the mediation SDK's splash event listener (com.dn.admediation.csj.listener).
 */
public interface DnTTSplashAdListener {
    void onAdClicked();

    void onAdShow();

    void onAdShowFail(com.bytedance.msdk.api.AdError error);

    void onAdSkip();

    void onAdDismiss();
}
