package com.dn.admediation.csj.listener;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the mediation SDK's loaded express ad (com.dn.admediation.csj.listener): render
 * answers on the main looper with a full-width size, then reports the ad shown.
 */
public class DnTTNativeAd {
    private final View expressView;
    private DnTTNativeExpressAdListener listener;

    public DnTTNativeAd(View expressView) {
        this.expressView = expressView;
    }

    public void setTTNativeExpressAdListener(DnTTNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onRenderSuccess(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            listener.onAdShow();
        });
    }

    public View getExpressView() {
        return expressView;
    }
}
