/*
 * Loads one GroMore native template ad, renders it and places its view in the container carried by
 * the request. load records the activity, request and optional listener, tags the request as a
 * news-feed template and creates a tracker. It then loads at once or waits for the SDK config
 * callback. The first returned ad is kept in expressAd and rendered, and render success sizes its
 * view to the screen and puts it in the container. Only load failure reaches the tracker; show,
 * click and render errors go to the listener alone.
 */
package com.dn.sdk.lib.gromore;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.dn.admediation.csj.bean.DnTTUnifiedNativeAd;
import com.dn.admediation.csj.listener.DnTTNativeAd;
import com.dn.admediation.csj.listener.DnTTNativeAdLoadCallback;
import com.dn.admediation.csj.listener.DnTTNativeExpressAdListener;
import com.dn.sdk.R;
import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.constant.AdType;
import com.dn.sdk.listener.AdBannerListener;
import com.dn.sdk.log.SdkLogger;
import com.dn.sdk.callback.AdCallback;
import com.dn.sdk.callback.AdEventTrackerImpl;
import com.obvadex.common.util.ScreenUtils;

import java.util.List;

public class GroMoreNativeExpressAd {
    private Activity activity;
    private RequestInfo requestInfo;
    private AdBannerListener adListener;
    private AdCallback tracker;

    /**
     * 配置尚未加载完成时，在 TTMediationAdSdk 配置加载回调中加载广告
     */
    private TTSettingConfigCallback configCallback = this::onConfigLoaded;
    /**
     * Set from the first ad of a successful load. The render callbacks read it, so they depend on
     * onAdLoaded having run first.
     */
    private DnTTNativeAd expressAd;

    private void onConfigLoaded() {
        loadExpressAd();
    }

    public void load(Activity activity, RequestInfo requestInfo, AdBannerListener adListener) {
        this.activity = activity;
        this.requestInfo = requestInfo;
        this.adListener = adListener;
        // Tags the caller's RequestInfo object in place before the tracker is built from it.
        this.requestInfo.adType = AdType.NEWS_FEED_TEMPLATE;
        this.tracker = new AdEventTrackerImpl(requestInfo);

        SdkLogger.logInfo(" GroMore  requestInfo id : " + requestInfo.id);
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadExpressAd();
        } else {
            TTMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    private void loadExpressAd() {
        DnTTUnifiedNativeAd nativeAd = new DnTTUnifiedNativeAd(activity, requestInfo.id);

        //构建AdSlot用于加载广告
        TTVideoOption option = GroMoreVideoOptions.buildVideoOption();
        // Places the network logo in the ad's top-right corner at 40 by 13 dp, converted to
        // pixels.
        FrameLayout.LayoutParams gdtLogoParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
                , Gravity.TOP | Gravity.RIGHT);
        gdtLogoParam.width = ScreenUtils.dp2px(40f);
        gdtLogoParam.height = ScreenUtils.dp2px(13f);
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(option)//视频播放相关配置
                .setAdStyleType(1)

                //期望模板广告view的size,单位dp
                .setImageAdSize((int) ScreenUtils.px2dp(ScreenUtils.getScreenWidth()), 0)
                .setAdCount(1)//请求广告数量为1条
                .setGdtNativeAdLogoParams(gdtLogoParam)//设置优量汇LOGO位置
                .build();

        nativeAd.loadAd(adSlot, new DnTTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<DnTTNativeAd> ttNativeAds) {
                SdkLogger.logDebug("sdkLog", " :onAdLoadedFial===== " + nativeAd.getAdLoadInfoList());
                SdkLogger.logInfo("onAdLoaded");
                // A null or empty result renders nothing and reaches adListener as an error.
                if (ttNativeAds == null || ttNativeAds.isEmpty()) {
                    if (adListener != null) adListener.onError("no ad");
                    return;
                }

                // Only the first ad is used even when more arrive. The empty-result branch above
                // does not notify the tracker.
                expressAd = ttNativeAds.get(0);
                // The express listener is attached before render so that render success or failure
                // reaches it.
                expressAd.setTTNativeExpressAdListener(expressAdListener);
                expressAd.render();
            }

            @Override
            public void onAdLoadedFial(AdError adError) {
                SdkLogger.logDebug("sdkLog", " :onAdLoadedFial===== " + nativeAd.getAdLoadInfoList());
                SdkLogger.logInfo("onAdLoadedFial" + adError.toString());
                tracker.onAdFail();
                if (adListener != null) adListener.onError(adError.toString());
            }
        });
    }

    /**
     * Created with the instance, before load runs. Its methods read requestInfo, activity and
     * expressAd at the time the SDK calls back.
     */
    DnTTNativeExpressAdListener expressAdListener = new DnTTNativeExpressAdListener() {

        @Override
        public void onAdClick() {
            SdkLogger.logInfo("onAdClick");
            if (adListener != null) adListener.OnClick();
        }

        @Override
        public void onAdShow() {
            SdkLogger.logInfo("onAdShow");
            if (adListener != null) adListener.onShow();
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            SdkLogger.logInfo("onRenderFail");
            if (adListener != null) adListener.onError(msg);
        }

        @Override
        public void onRenderSuccess(float renderWidth, float renderHeight) {
            SdkLogger.logInfo("onRenderSuccess");
            LayoutInflater inflater = LayoutInflater.from(activity);
            View extLayoutView = inflater.inflate(R.layout.sdk_ad_native_express, null);

            // Without a container, nothing is attached after rendering.
            if (requestInfo.container != null) {
                View adView  = expressAd.getExpressView();
                int width = FrameLayout.LayoutParams.WRAP_CONTENT;
                int height = FrameLayout.LayoutParams.WRAP_CONTENT;

                // The match-parent case applies only when the rendered width equals the constant
                // -1 and the rendered height equals -2.
                if (renderWidth == FrameLayout.LayoutParams.MATCH_PARENT && renderHeight == FrameLayout.LayoutParams.WRAP_CONTENT) {
                    width = FrameLayout.LayoutParams.MATCH_PARENT;
                    height = FrameLayout.LayoutParams.WRAP_CONTENT;
                } else {
                    // Otherwise the view is scaled to the full screen width, keeping the rendered
                    // aspect ratio. For example, a 360 x 300 render on a 1080 px screen gives a
                    // height of 1080 * 300 / 360 = 900.
                    width = ScreenUtils.getScreenWidth();
                    height = (int) (width * renderHeight / renderWidth);
                }

                if (adView != null) {
                    // A view that already has a parent cannot be added to another ViewGroup, so it
                    // is first removed from any old parent.
                    detachFromParent(adView);

                    ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
                    requestInfo.container.removeAllViews();
                    requestInfo.container.addView(adView, lp);
                }

                // Clears the container again and adds the express view with default layout params.
                // Clearing first detaches anything added just above before addView runs.
                if (requestInfo.container != null) {
                    requestInfo.container.removeAllViews();
                    requestInfo.container.addView(expressAd.getExpressView());
                }
            }
        }
    };

    /**
     * Does nothing when the view is null or its parent is not a ViewGroup.
     */
    public void detachFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

}
