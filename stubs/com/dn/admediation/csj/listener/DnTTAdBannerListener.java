package com.dn.admediation.csj.listener;

/**
 * Stand-in for the mediation SDK's banner event listener (com.dn.admediation.csj.listener).
 */
public interface DnTTAdBannerListener {
    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();

    void onAdClicked();

    void onAdShow();

    void onAdShowFail(com.bytedance.msdk.api.AdError adError);
}
