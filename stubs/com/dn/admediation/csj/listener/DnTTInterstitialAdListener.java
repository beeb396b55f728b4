package com.dn.admediation.csj.listener;

/**
 * Stand-in for the mediation SDK's interstitial event listener (com.dn.admediation.csj.listener).
 */
public interface DnTTInterstitialAdListener {
    void onInterstitialShow();

    void onInterstitialShowFail(com.bytedance.msdk.api.AdError adError);

    void onInterstitialAdClick();

    void onInterstitialClosed();

    void onAdOpened();

    void onAdLeftApplication();
}
