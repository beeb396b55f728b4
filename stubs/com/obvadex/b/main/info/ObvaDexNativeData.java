package com.obvadex.b.main.info;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ObvaDex ad SDK's (com.obvadex.b) custom-render ad: a title, a description and a
 * view that, bound into a container, reports its exposure and clicks.
 */
public class ObvaDexNativeData {
    private final String title;
    private final String desc;
    private final View adView;

    public ObvaDexNativeData(String title, String desc, View adView) {
        this.title = title;
        this.desc = desc;
        this.adView = adView;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public void bindView(ViewGroup container, NativeAdListener listener) {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
        adView.setOnClickListener(v -> listener.onADClicked());
        listener.onADExposed();
    }
}
