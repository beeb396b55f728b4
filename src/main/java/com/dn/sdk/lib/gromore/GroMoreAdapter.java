/*
 * Implements AdProvider by handing each ad type to a dedicated loader. Each call creates a fresh
 * loader object, so the per-request state those loaders keep in fields is never shared between
 * loads. Banner, splash, reward video, express and interstitial requests are forwarded, while
 * reward preloading and news-feed loading do nothing.
 */
package com.dn.sdk.lib.gromore;

import android.app.Activity;

import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.lib.AdProvider;
import com.dn.sdk.lib.reward.RewardAdapter;
import com.dn.sdk.listener.AdBannerListener;
import com.dn.sdk.listener.AdPreLoadVideoListener;
import com.dn.sdk.listener.AdSplashListener;
import com.dn.sdk.listener.AdVideoListener;
import com.dn.sdk.listener.IAdNewsFeedListener;

public class GroMoreAdapter implements AdProvider {

    @Override
    public void loadSplashAd(Activity context, RequestInfo requestInfo, AdSplashListener splashListener) {
        new GroMoreSplashAdLoad().loadSplash(context, requestInfo, splashListener);
    }

    @Override
    public RewardAdapter preloadRewardVideoAd(Activity context, RequestInfo requestInfo, AdPreLoadVideoListener listener) {
        // No preloading happens: callers always get null, and the listener is never called.
        return null;
    }

    @Override
    public void loadRewardVideoAd(Activity context, RequestInfo requestInfo, AdVideoListener videoListener) {
        new GroMoreLoadRewardAdLoad().loadRewardAd(context, requestInfo, videoListener);
    }

    @Override
    public void loadExpressAd(Activity context, RequestInfo requestInfo, boolean isGDTAd, AdBannerListener listener) {
        // isGDTAd is not passed on, so every express request goes to the same loader.
        new GroMoreNativeExpressAd().load(context, requestInfo, listener);
    }

    @Override
    public void loadNewsFeedAd(Activity context, RequestInfo requestInfo, int count, IAdNewsFeedListener feedListener) {
    }

    @Override
    public void loadInterstitialAd(Activity context, RequestInfo requestInfo, AdBannerListener listener) {
        new GroMoreInterstitialAd().load(context, requestInfo, listener);
    }

    @Override
    public void loadObvaDexBanner(Activity context, RequestInfo requestInfo, AdBannerListener listener) {
        new BannerAdLoad().loadBanner(context, requestInfo, listener);
    }
}
