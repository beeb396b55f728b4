/*
 * Loads one GroMore interstitial for an activity and shows it as soon as it arrives. load stores
 * the activity, request and optional listener in fields, tags the request as an interstitial and
 * creates an event tracker. It must run before loadInterstitial, because that method and every
 * callback read those fields. If the SDK config is not ready yet, loading waits for the registered
 * config callback. Load failure, show, show failure, click and close are each reported to the
 * tracker first and then, if present, to the listener.
 */
package com.dn.sdk.lib.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.dn.admediation.csj.bean.DnTTInterstitialAd;
import com.dn.admediation.csj.listener.DnTTInterstitialAdListener;
import com.dn.admediation.csj.listener.DnTTInterstitialAdLoadCallback;
import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.constant.AdType;
import com.dn.sdk.listener.AdBannerListener;
import com.dn.sdk.log.SdkLogger;
import com.dn.sdk.callback.AdCallback;
import com.dn.sdk.callback.AdEventTrackerImpl;

public class GroMoreInterstitialAd {
    private Activity activity;
    private RequestInfo requestInfo;
    private AdBannerListener adListener;
    private AdCallback tracker;

    /**
     * 配置尚未加载完成时，在 TTMediationAdSdk 配置加载回调中加载广告
     */
    private TTSettingConfigCallback configCallback = this::onConfigLoaded;


    /**
     * Called by the SDK once its config arrives, and takes the same path as an immediate load.
     */
    private void onConfigLoaded() {
        loadInterstitial();
    }


    private void loadInterstitial() {
        // The request id serves as the ad unit id, and a new ad object is made for each load.
        DnTTInterstitialAd interstitialAd = new DnTTInterstitialAd(activity, requestInfo.id);
        TTVideoOption option = GroMoreVideoOptions.buildVideoOption();
        AdSlot slot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setTTVideoOption(option)//视频播放相关配置
                .setImageAdSize(300, 300)
                .build();

        interstitialAd.loadAd(slot, new DnTTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoadFail(AdError adError) {
                SdkLogger.logInfo(" onInterstitialLoadFail " + adError.toString());
                SdkLogger.logDebug("sdkLog", " :onRewardVideoAdLoad===== " + interstitialAd.getAdLoadInfoList());
                // tracker is non-null here because load assigns it before any load starts.
                tracker.onAdFail();
                if (adListener != null) adListener.onError(adError.message);
            }

            @Override
            public void onInterstitialLoad() {
                SdkLogger.logInfo(" onInterstitialLoad ");
                SdkLogger.logDebug("sdkLog", " :onInterstitialLoad===== " + interstitialAd.getAdLoadInfoList());
                // The listener is attached before showAd so that the show, click and close events
                // from this display reach the tracker and listener.
                interstitialAd.setTTAdInterstitialListener(interstitialListener);
                interstitialAd.showAd(activity);
            }
        });
    }

    DnTTInterstitialAdListener interstitialListener = new DnTTInterstitialAdListener() {
        @Override
        public void onInterstitialShow() {
            SdkLogger.logInfo(" onInterstitialShow ");
            tracker.onAdShow();

            if (adListener != null) adListener.onShow();
        }

        @Override
        public void onInterstitialShowFail(AdError adError) {
            SdkLogger.logInfo(" onInterstitialShowFail " + adError.toString());
            tracker.onAdFail();
            if (adListener != null) adListener.onError(adError.message);
        }

        @Override
        public void onInterstitialAdClick() {
            SdkLogger.logInfo(" onInterstitialAdClick ");
            tracker.onAdClick();
            if (adListener != null) adListener.OnClick();
        }

        @Override
        public void onInterstitialClosed() {
            SdkLogger.logInfo(" onInterstitialClosed ");
            tracker.onAdClose();
            if (adListener != null) adListener.onClose();
        }

        // Opened and left-application events are not reported to the tracker or the listener.
        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdLeftApplication() {

        }
    };

    public void load(Activity activity, RequestInfo requestInfo, AdBannerListener adListener) {
        this.activity = activity;
        this.requestInfo = requestInfo;
        this.adListener = adListener;
        // Writes the ad type into the caller's own RequestInfo object before the tracker is built
        // from it.
        this.requestInfo.adType = AdType.INTERSTITIAL;
        this.tracker = new AdEventTrackerImpl(requestInfo);

        SdkLogger.logDebug("sdkLog", " GroMore  requestInfo id : " + requestInfo.id);
        // If the config is ready, the ad loads now; otherwise registerConfigCallback defers the
        // load to onConfigLoaded.
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadInterstitial();
        } else {
            TTMediationAdSdk.registerConfigCallback(configCallback);
        }
    }
}
