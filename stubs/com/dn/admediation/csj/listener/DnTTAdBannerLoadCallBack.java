package com.dn.admediation.csj.listener;

/**
 * Stand-in for the mediation SDK's banner load callback (com.dn.admediation.csj.listener).
 */
public interface DnTTAdBannerLoadCallBack {
    void onAdFailedToLoad(com.bytedance.msdk.api.AdError adError);

    void onAdLoaded();
}
