package com.dn.admediation.csj.listener;

/**
 * Stand-in for the mediation SDK's reward video event listener (com.dn.admediation.csj.listener).
 */
public interface DnTTRewardedAdListener {
    void onRewardedAdShow();

    void onRewardedAdShowFail(com.bytedance.msdk.api.AdError error);

    void onRewardClick();

    void onRewardedAdClosed();

    void onVideoComplete();

    void onVideoError();

    void onRewardVerify(com.bytedance.msdk.api.reward.RewardItem rewardItem);

    void onSkippedVideo();
}
