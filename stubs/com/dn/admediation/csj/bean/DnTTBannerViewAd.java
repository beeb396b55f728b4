/*
 * Loads on the main looper: an empty position id fails; otherwise a placeholder becomes the
 * banner, reported loaded then shown.
 */
package com.dn.admediation.csj.bean;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.dn.admediation.csj.listener.DnTTAdBannerListener;
import com.dn.admediation.csj.listener.DnTTAdBannerLoadCallBack;

/**
 * Stand-in for the mediation SDK's banner ad: loads a placeholder view, then reports it shown.
 */
public class DnTTBannerViewAd extends DnTTAd {
    private DnTTAdBannerListener listener;
    private View bannerView;

    public DnTTBannerViewAd(Activity activity, String positionId) {
        super(activity, positionId);
    }

    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setTTAdBannerListener(DnTTAdBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot slot, DnTTAdBannerLoadCallBack callBack) {
        post(() -> {
            AdError error = loadError();
            if (error != null) {
                callBack.onAdFailedToLoad(error);
                return;
            }
            bannerView = placeholder(activity, positionId);
            callBack.onAdLoaded();
            if (listener != null) {
                listener.onAdShow();
            }
        });
    }

    public View getBannerView() {
        return bannerView;
    }
}
