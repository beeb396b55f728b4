/*
 * Callbacks of one reward video, fed by RewardAdLoadManager's RewardListener.
 */
package com.dn.sdk.listener;

import android.app.Activity;

/**
 * Events of a reward video. Show, close and error must be handled; the others are optional.
 */
public abstract class AdVideoListener {
    public abstract void onAdShow();

    public abstract void onAdClose();

    /**
     * RewardAdLoadManager always passes -1 as the code, together with the SDK's message.
     */
    public abstract void onError(int code, String msg);

    public void onRewardVerify(boolean rewardVerify) {
    }

    public void onAdLoaded() {
    }

    public void onClick() {
    }

    /**
     * Receives AdManager's current activity, which may differ from the one that started the load.
     */
    public void videoComplete(Activity activity) {
    }

    public void onSkippedVideo() {
    }
}
