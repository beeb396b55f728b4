/*
 * Requests ObvaDex feed ads in two modes and relays them to the app's listener types. The template
 * mode gives the SDK the container and size, so the SDK renders the ad itself. The custom-render
 * mode gets a list of ad data and wraps each item in its own view as an AdWidget. Each call tags
 * requestInfo with its ad type and builds one AdEventTrackerImpl that records that request's
 * events.
 */
package com.dn.sdk.lib.obvadex;

import android.app.Activity;
import android.widget.FrameLayout;

import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.callback.AdEventTrackerImpl;
import com.dn.sdk.constant.AdType;
import com.dn.sdk.listener.AdBannerListener;
import com.dn.sdk.listener.IAdNewsFeedListener;
import com.dn.sdk.listener.nativead.NativeAdListenerImpl;
import com.dn.sdk.widget.AdWidget;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexNativeData;
import com.obvadex.b.start.ObvaDexAdManagerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ObvaDex feed ads: a template rendered into requestInfo.container, or custom-render ads
 * handed back as AdWidgets.
 */
public class NewsFeedAdLoader {

    /**
     * isFloat is not used by this SDK.
     */
    public void load(Activity activity, RequestInfo requestInfo, boolean isFloat, AdBannerListener listener) {
        // The type is written into requestInfo before the tracker is built from that same object.
        requestInfo.adType = AdType.NEWS_FEED_TEMPLATE;
        ObvaDexAD ad = new ObvaDexAD.Builder()
                .setPositionid(requestInfo.id)
                .setExpressViewWidth(requestInfo.width)
                .setExpressViewHeight(requestInfo.height)
                .setView(requestInfo.container)
                .build();
        ObvaDexAdManagerHolder.get().createObvaDexAdNative()
                .onCreateTemplate(activity, ad, new AdBannerForwarder(new AdEventTrackerImpl(requestInfo), listener));
    }

    public void load(Activity activity, RequestInfo requestInfo, int adCount, IAdNewsFeedListener listener) {
        requestInfo.adType = AdType.NEWS_FEED_CUSTOM_RENDER;
        AdEventTrackerImpl tracker = new AdEventTrackerImpl(requestInfo);
        ObvaDexAD ad = new ObvaDexAD.Builder()
                .setPositionid(requestInfo.id)
                .setAdCount(adCount)
                .build();
        ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreateNativeAd(activity, ad, new ObvaDexAdNative.ObvaDexNativeLoadListener() {
            @Override
            public void onAdLoad(List<ObvaDexNativeData> ads) {
                List<AdWidget> widgets = new ArrayList<>();
                // Each ad is bound to a new FrameLayout built on the activity, and all ads report
                // through the one tracker of this request; an empty list gives an empty widget
                // list.
                for (ObvaDexNativeData data : ads) {
                    FrameLayout adView = new FrameLayout(activity);
                    data.bindView(adView, new NativeAdListenerImpl(tracker));
                    widgets.add(new AdWidget(data.getTitle(), data.getDesc(), adView));
                }
                if (listener != null) listener.onLoadSuccess(widgets);
            }

            @Override
            public void onAdError(String message) {
                // The failure is recorded before the listener hears of it, and it is recorded even
                // when no listener was given.
                tracker.onAdFail();
                if (listener != null) listener.onLoadFail(message);
            }
        });
    }
}
