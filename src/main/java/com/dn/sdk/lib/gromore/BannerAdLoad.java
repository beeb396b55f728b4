/*
 * Loads one banner ad through the mediation SDK and places its view in the request's container.
 * loadBanner stores the activity, request and listener in fields, then either requests at once or
 * waits for the SDK config callback, which reads those same fields later. A tracker built per
 * loadBanner call receives show, click, close and show-fail events from bannerEventListener. The
 * caller's listener hears only load errors and closes.
 */
package com.dn.sdk.lib.gromore;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.dn.admediation.csj.bean.DnTTBannerViewAd;
import com.dn.admediation.csj.listener.DnTTAdBannerListener;
import com.dn.admediation.csj.listener.DnTTAdBannerLoadCallBack;
import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.constant.AdType;
import com.dn.sdk.listener.AdBannerListener;
import com.dn.sdk.log.SdkLogger;
import com.dn.sdk.callback.AdCallback;
import com.dn.sdk.callback.AdEventTrackerImpl;
import com.obvadex.common.util.ScreenUtils;

public class BannerAdLoad {

    private Activity activity;
    private RequestInfo requestInfo;
    private AdBannerListener bannerListener;
    /**
     * Assigned in loadBanner before requestBannerAd attaches bannerEventListener, so the event
     * callbacks report through the tracker of the current request.
     */
    private AdCallback tracker;

    public BannerAdLoad() {
    }

    public void loadBanner(Activity activity, RequestInfo requestInfo, AdBannerListener listener) {
        this.activity = activity;
        this.requestInfo = requestInfo;
        this.bannerListener = listener;
        // The type is written into requestInfo before the tracker is built from it, so the tracker
        // receives a request already marked as a banner.
        requestInfo.adType = AdType.BANNER;
        tracker = new AdEventTrackerImpl(requestInfo);
        SdkLogger.logDebug("sdkLog", " GroMore  requestInfo id : " + requestInfo.id);
        //在获取到广告之前进行加载配置，在config回调中加载广告
        if (TTMediationAdSdk.configLoadSuccess()) {
            requestBannerAd();
        } else {
            // When config is not ready the request is deferred. configCallback later calls
            // requestBannerAd, which reads the fields assigned above, so those assignments must
            // come first.
            TTMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    private TTSettingConfigCallback configCallback = () -> {
        onConfigLoaded();
    };

    private void onConfigLoaded() {
        requestBannerAd();
    }

    private void requestBannerAd() {
        // Each request builds a new ad object bound to the stored activity and the request's id.
        DnTTBannerViewAd bannerAd = new DnTTBannerViewAd(activity, requestInfo.id);
        //设置轮询时间
        bannerAd.setRefreshTime(30);

        //设置是否展示关闭按钮
        bannerAd.setAllowShowCloseBtn(false);

        // Attached before loadAd so events from the loaded ad reach the tracker and
        // bannerListener.
        bannerAd.setTTAdBannerListener(bannerEventListener);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setBannerSize(6)
                .setImageAdSize((int) ScreenUtils.px2dp(ScreenUtils.getScreenWidth()), 120)
                .build();

        // The slot width is the screen width passed through ScreenUtils.px2dp and cast to int,
        // which drops any fraction (392.7 becomes 392). The height is fixed at 120.
        bannerAd.loadAd(adSlot, new DnTTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                // A load failure reaches the listener as the error's string form; the tracker is
                // not called here.
                SdkLogger.logInfo("Banner onAdFailedToLoad : " + adError.code + ", " + adError.message);
                SdkLogger.logDebug("sdkLog", " banner:onAdFailedToLoad===== " + bannerAd.getAdLoadInfoList());
                if (null != bannerListener) {
                    bannerListener.onError(adError.toString());
                }
            }

            @Override
            public void onAdLoaded() {
                if (bannerAd != null) {
                    SdkLogger.logDebug("sdkLog", " banner:onAdLoaded===== " + bannerAd.getAdLoadInfoList());
                    View bannerView = bannerAd.getBannerView();
                    if (bannerView != null) {
                        // Old children are removed before adding, so repeated loads into one
                        // container leave only the newest banner. With no view or no container the
                        // ad is not placed, and no listener method is called.
                        if (null != requestInfo.container) {
                            requestInfo.container.removeAllViews();
                            requestInfo.container.addView(bannerView);
                        }
                    }
                }

            }
        });
    }

    /**
     * Built when the object is constructed and shared by every requestBannerAd call on this
     * instance. It reads the tracker and bannerListener fields at event time.
     */
    DnTTAdBannerListener bannerEventListener = new DnTTAdBannerListener() {
        @Override
        public void onAdOpened() {
            SdkLogger.logInfo("Banner onAdOpened");
        }

        @Override
        public void onAdLeftApplication() {
            SdkLogger.logInfo("Banner onAdLeftApplication");
        }

        @Override
        public void onAdClosed() {
            SdkLogger.logInfo("Banner onAdClosed");

            tracker.onAdClose();
            if (null != bannerListener) {
                bannerListener.onClose();
            }
        }

        @Override
        public void onAdClicked() {
            SdkLogger.logInfo("Banner onAdClicked");
            tracker.onAdClick();
        }

        @Override
        public void onAdShow() {
            SdkLogger.logInfo("Banner onAdShow");
            tracker.onAdShow();
        }

        @Override
        public void onAdShowFail(AdError adError) {
            // A show failure reaches only the tracker; bannerListener gets no callback.
            tracker.onAdFail();
        }
    };
}
