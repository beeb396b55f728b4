package com.dn.admediation.csj.listener;

/**
 * Stand-in for the mediation SDK's reward video load callback (com.dn.admediation.csj.listener).
 */
public interface DnTTRewardedAdLoadCallback {
    void onRewardVideoLoadFail(com.bytedance.msdk.api.AdError adError);

    void onRewardVideoAdLoad();

    void onRewardVideoCached();
}
