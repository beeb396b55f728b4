/*
 * Loads answer on the main looper and fail only for an empty position id; the timeout argument is
 * ignored here.
 */
package com.dn.admediation.csj.bean;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.dn.admediation.csj.listener.DnTTSplashAdListener;
import com.dn.admediation.csj.listener.DnTTSplashAdLoadCallback;

/**
 * Stand-in for the mediation SDK's splash ad: shows the placeholder in the given container.
 */
public class DnTTSplashAd extends DnTTAd {
    private DnTTSplashAdListener listener;

    public DnTTSplashAd(Activity activity, String positionId) {
        super(activity, positionId);
    }

    public void setTTAdSplashListener(DnTTSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot slot, DnTTSplashAdLoadCallback callback, int timeout) {
        post(() -> {
            AdError error = loadError();
            if (error != null) {
                callback.onSplashAdLoadFail(error);
            } else {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (container != null) {
            container.removeAllViews();
            container.addView(placeholder(activity, positionId));
        }
        if (listener != null) listener.onAdShow();
    }
}
