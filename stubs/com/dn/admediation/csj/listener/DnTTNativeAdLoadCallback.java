package com.dn.admediation.csj.listener;

/**
 * Stand-in for the mediation SDK's native ad load callback (com.dn.admediation.csj.listener).
 */
public interface DnTTNativeAdLoadCallback {
    void onAdLoaded(java.util.List<DnTTNativeAd> ads);

    void onAdLoadedFial(com.bytedance.msdk.api.AdError adError);
}
