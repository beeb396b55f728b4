/*
 * Loads fail on the main looper for an empty position id; showAd reports show at once, close on
 * dialog dismissal.
 */
package com.dn.admediation.csj.bean;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.dn.admediation.csj.listener.DnTTInterstitialAdListener;
import com.dn.admediation.csj.listener.DnTTInterstitialAdLoadCallback;

/**
 * Stand-in for the mediation SDK's interstitial ad: shows the placeholder in a dialog; closing the
 * dialog closes the ad.
 */
public class DnTTInterstitialAd extends DnTTAd {
    private DnTTInterstitialAdListener listener;

    public DnTTInterstitialAd(Activity activity, String positionId) {
        super(activity, positionId);
    }

    public void loadAd(AdSlot slot, DnTTInterstitialAdLoadCallback callback) {
        post(() -> {
            AdError error = loadError();
            if (error != null) {
                callback.onInterstitialLoadFail(error);
            } else {
                callback.onInterstitialLoad();
            }
        });
    }

    public void setTTAdInterstitialListener(DnTTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        showDialog(activity, () -> {
            if (listener != null) listener.onInterstitialClosed();
        });
        if (listener != null) listener.onInterstitialShow();
    }
}
