package com.dn.admediation.csj.listener;

/**
 * Stand-in for the mediation SDK's interstitial load callback (com.dn.admediation.csj.listener).
 */
public interface DnTTInterstitialAdLoadCallback {
    void onInterstitialLoadFail(com.bytedance.msdk.api.AdError adError);

    void onInterstitialLoad();
}
