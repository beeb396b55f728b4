/*
 * On the main looper, an empty position id fails; else slot.adCount placeholder express ads are
 * returned.
 */
package com.dn.admediation.csj.bean;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.dn.admediation.csj.listener.DnTTNativeAd;
import com.dn.admediation.csj.listener.DnTTNativeAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mediation SDK's native ad loader: answers with the slot's count of express ads.
 */
public class DnTTUnifiedNativeAd extends DnTTAd {

    public DnTTUnifiedNativeAd(Activity activity, String positionId) {
        super(activity, positionId);
    }

    public void loadAd(AdSlot slot, DnTTNativeAdLoadCallback callback) {
        post(() -> {
            AdError error = loadError();
            if (error != null) {
                callback.onAdLoadedFial(error);
                return;
            }
            List<DnTTNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new DnTTNativeAd(placeholder(activity, positionId)));
            }
            callback.onAdLoaded(ads);
        });
    }
}
