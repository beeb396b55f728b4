/*
 * Loads a splash ad through the mediation SDK and shows it in the request's container as soon as
 * it loads. loadSplash stores the activity, request and listener, then requests at once or waits
 * for the SDK config callback, which reads those fields later. Each request builds its own
 * tracker. Load results go to an anonymous callback, while display events go through the static
 * SplashListener, which holds the tracker and the caller's listener in its own fields.
 */
package com.dn.sdk.lib.gromore;

import android.app.Activity;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.dn.admediation.csj.bean.DnTTSplashAd;
import com.dn.admediation.csj.listener.DnTTSplashAdListener;
import com.dn.admediation.csj.listener.DnTTSplashAdLoadCallback;
import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.constant.AdType;
import com.dn.sdk.listener.AdSplashListener;
import com.dn.sdk.log.SdkLogger;
import com.dn.sdk.callback.AdCallback;
import com.dn.sdk.callback.AdEventTrackerImpl;

class GroMoreSplashAdLoad {

    private RequestInfo requestInfo;
    private AdSplashListener splashListener;
    private Activity activity;

    GroMoreSplashAdLoad() {

    }

    public void loadSplash(Activity activity, RequestInfo requestInfo, AdSplashListener splashListener) {
        this.activity = activity;
        this.requestInfo = requestInfo;
        this.splashListener = splashListener;
        // Set before requestSplashAd builds the tracker from requestInfo.
        requestInfo.adType = AdType.SPLASH;
        SdkLogger.logDebug("sdkLog", " GroMore  requestInfo id : " + requestInfo.id);
        //在获取到广告之前进行加载配置，在config回调中加载广告
        if (TTMediationAdSdk.configLoadSuccess()) {
            requestSplashAd();
        } else {
            // A deferred request reads the fields set above when the config callback fires, so
            // those assignments must come first.
            TTMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    private TTSettingConfigCallback configCallback = () -> {
        onConfigLoaded();
    };

    private void onConfigLoaded() {
        requestSplashAd();
    }

    private void requestSplashAd() {
        DnTTSplashAd splashAd = new DnTTSplashAd(activity, requestInfo.id);
        AdCallback tracker = new AdEventTrackerImpl(requestInfo);
        // The event listener is attached before loadAd, so the show, click, skip and dismiss
        // events of this ad reach this request's tracker.
        splashAd.setTTAdSplashListener(new SplashListener(tracker, splashListener));
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setImageAdSize(1080, 1920)
                .build();

        //创建 Pangle 请求信息（未传给加载方法）
        new PangleNetworkRequestInfo("BuildConfig.GRO_MORE_APPID", "YOUR_PANGLE_CODE_ID");
        // The slot asks for a 1080 by 1920 image size. loadAd also receives 4000 as its last
        // argument, and onAdLoadTimeout handles the case where loading times out.
        splashAd.loadAd(adSlot, new DnTTSplashAdLoadCallback() {

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                SdkLogger.logDebug("sdkLog", " :adError " + adError.toString());
                SdkLogger.logDebug("sdkLog", " :onSplashAdLoadFail===== " + splashAd.getAdLoadInfoList());
                tracker.onAdFail();
                if (null != splashListener) {
                    // A load failure sends the whole error string to onNoAD, whereas a show
                    // failure in SplashListener sends only the message.
                    splashListener.onNoAD(adError.toString());
                }
            }

            @Override
            public void onSplashAdLoadSuccess() {
                if (splashAd != null) {
                    // Success shows the ad straight into requestInfo.container; the listener hears
                    // nothing until SplashListener.onAdShow.
                    splashAd.showAd(requestInfo.container);
                    SdkLogger.logDebug("sdkLog", " :onSplashAdLoadSuccess===== " + splashAd.getAdLoadInfoList());
                }
            }

            /**
             * 拉取超时的回调
             */
            @Override
            public void onAdLoadTimeout() {
                SdkLogger.logDebug("sdkLog", " :onAdLoadTimeout ");
                if (null != splashListener) {
                    // A timeout is reported as a dismissal rather than through onNoAD, and the
                    // tracker records no failure for it.
                    splashListener.onADDismissed();
                }
            }
        }, 4000);

    }

    /**
     * Being static, it cannot read the outer fields, so it keeps the tracker and listener passed
     * in at creation.
     */
    private static class SplashListener implements DnTTSplashAdListener {

        private AdCallback tracker;
        private AdSplashListener splashListener;

        public SplashListener(AdCallback tracker, AdSplashListener splashListener) {
            this.tracker = tracker;
            this.splashListener = splashListener;
        }

        @Override
        public void onAdClicked() {
            tracker.onAdClick();
            if (null != splashListener) {
                splashListener.onClicked();
            }
        }

        @Override
        public void onAdShow() {
            tracker.onAdShow();
            if (null != splashListener) {
                splashListener.onShow();
            }
        }

        @Override
        public void onAdShowFail(AdError error) {
            tracker.onAdFail();
            if (null != splashListener) {
                splashListener.onNoAD(error.message);
            }
        }

        @Override
        public void onAdSkip() {
            // A skip tells the listener dismissed but sends nothing to the tracker; only
            // onAdDismiss calls onAdClose.
            if (null != splashListener) {
                splashListener.onADDismissed();
            }
        }

        @Override
        public void onAdDismiss() {
            // The tracker records the close before the listener hears onADDismissed.
            tracker.onAdClose();
            if (null != splashListener) {
                splashListener.onADDismissed();
            }
        }
    }

}
