package com.dn.admediation.csj.bean;

import android.app.Activity;
import android.app.Dialog;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.reward.RewardItem;
import com.dn.admediation.csj.listener.DnTTRewardedAdListener;
import com.dn.admediation.csj.listener.DnTTRewardedAdLoadCallback;

/**
 * Stand-in for the mediation SDK's reward video: shows the placeholder in a dialog, then plays
 * through show, complete, reward verify and close, each on the main looper; closed before its end,
 * it is neither completed nor verified.
 */
public class DnTTRewardAd extends DnTTAd {

    public DnTTRewardAd(Activity activity, String positionId) {
        super(activity, positionId);
    }

    public void loadRewardAd(AdSlot slot, DnTTRewardedAdLoadCallback callback) {
        post(() -> {
            AdError error = loadError();
            if (error != null) {
                callback.onRewardVideoLoadFail(error);
                return;
            }
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void showRewardAd(Activity activity, DnTTRewardedAdListener listener) {
        Dialog dialog = showDialog(activity, listener::onRewardedAdClosed);
        post(listener::onRewardedAdShow);
        post(() -> {
            if (dialog.isShowing()) listener.onVideoComplete();
        });
        post(() -> {
            if (dialog.isShowing()) listener.onRewardVerify(new RewardItem(true));
        });
        post(dialog::dismiss);
    }
}
