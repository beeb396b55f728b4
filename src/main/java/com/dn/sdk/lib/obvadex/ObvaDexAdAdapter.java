/*
 * Adapts the host's AdProvider calls to the ObvaDex SDK. Splash, reward video (load and preload),
 * express, news feed and interstitial requests each go to a freshly created loader, so no request
 * shares loader state with another. Banners are built here instead: the request's id, width and
 * container become an ObvaDexAD. That ad is passed with a callback to a native object from
 * ObvaDexAdManagerHolder. Clicks, errors and shows are reported first to an event tracker and then
 * to the caller's listener, if one was given.
 */
package com.dn.sdk.lib.obvadex;

import android.app.Activity;

import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.callback.AdCallback;
import com.dn.sdk.callback.AdEventTrackerImpl;
import com.dn.sdk.log.SdkLogger;
import com.dn.sdk.lib.AdProvider;
import com.dn.sdk.lib.reward.RewardAdapter;
import com.dn.sdk.listener.AdBannerListener;
import com.dn.sdk.listener.AdPreLoadVideoListener;
import com.dn.sdk.listener.AdSplashListener;
import com.dn.sdk.listener.AdVideoListener;
import com.dn.sdk.listener.IAdNewsFeedListener;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;

/**
 * Routes each ad type of AdProvider to the ObvaDex SDK. Every call builds a new loader, so no state
 * is shared between requests.
 */
public class ObvaDexAdAdapter implements AdProvider {
    @Override
    public void loadSplashAd(Activity activity, RequestInfo requestInfo, final AdSplashListener listener) {
        new SplashAdLoader().load(activity, requestInfo, listener);
    }

    @Override
    public void loadRewardVideoAd(final Activity activity, RequestInfo requestInfo, AdVideoListener listener) {
        new RewardAdLoadManager().load(activity, requestInfo, listener);
    }

    @Override
    public RewardAdapter preloadRewardVideoAd(Activity activity, RequestInfo requestInfo, AdPreLoadVideoListener listener) {
       // Returns whatever RewardAdapter the new loader's preload produces; this adapter keeps no
       // reference to it, so the caller owns it.
       return new RewardAdLoadManager().preload(activity, requestInfo, listener);
    }

    @Override
    public void loadExpressAd(Activity activity, RequestInfo requestInfo, boolean isFloat, final AdBannerListener listener) {
        // Express and news-feed ads share NewsFeedAdLoader. The boolean plus AdBannerListener
        // overload is chosen here, and the count plus IAdNewsFeedListener overload in
        // loadNewsFeedAd.
        new NewsFeedAdLoader().load(activity, requestInfo, isFloat, listener);
    }

    @Override
    public void loadNewsFeedAd(Activity activity, RequestInfo requestInfo, int adCount, IAdNewsFeedListener iAdNewsFeedListener) {
        new NewsFeedAdLoader().load(activity, requestInfo, adCount, iAdNewsFeedListener);
    }

    @Override
    public void loadInterstitialAd(Activity activity, RequestInfo requestInfo, AdBannerListener listener) {
        new InteractionAdLoader().load(activity, requestInfo, listener);
    }


    @Override
    public void loadObvaDexBanner(Activity context, RequestInfo requestInfo, final AdBannerListener listener) {

        // Created once per banner request, before loading, so the click, failure and show
        // callbacks below all report through the same tracker for this request.
        final AdCallback adCallback = new AdEventTrackerImpl(requestInfo);
        ObvaDexAD obvadexAD = new ObvaDexAD.Builder()
                .setPositionid(requestInfo.id)               /**广告位id*/
                .setExpressViewWidth(requestInfo.width)      /**期望模板渲染的view宽度（单位dp）*/
                .setExpressViewHeight(0.0F)     /**期望模板渲染的view高度（单位dp）*/
                .setView(requestInfo.container)                                 /**需要展示广告的父容器*/
                .build();

        SdkLogger.logInfo("sdkLog", " id: "+requestInfo.id);
        // A new native object is requested for each banner call rather than reused.
        ObvaDexAdNative adNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        adNative.onCreateBanner(context, obvadexAD, new ObvaDexAdNative.ObvaDexBannerADListener() {
            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClosed() {

            }

            @Override
            public void onADClicked() {
                // The tracker is notified whether or not a listener was supplied; each callback
                // null-checks the listener, so a null listener only skips the caller notification.
                adCallback.onAdClick();
                if (listener != null) {
                    listener.OnClick();
                }
            }

            @Override
            public void onAdError(String message) {
                // The SDK's message is logged, counted as a failure by the tracker, and then
                // passed unchanged to listener.onError.
                SdkLogger.logInfo("sdkLog", " :"+message);
                adCallback.onAdFail();
                if (listener != null) {
                    listener.onError(message);
                }
            }

            @Override
            public void onAdShow() {
                // Tracker first, listener second, matching the order used for clicks and errors.
                adCallback.onAdShow();
                if (listener != null) {
                    listener.onShow();
                }
            }
        });
    }
}
