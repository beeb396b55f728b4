/*
 * Loads a reward video through the mediation SDK and shows it as soon as it finishes loading.
 * loadRewardAd stores the activity, request and listener in fields, then requests at once or waits
 * for the SDK config callback, which reads those fields later. Each request gets its own tracker.
 * That tracker is shared by the load callback and by RewardVideoAdInnerListener, which relays
 * show, click, close, completion, error, skip and reward-verify events to the tracker and the
 * caller's listener.
 */
package com.dn.sdk.lib.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.dn.admediation.csj.bean.DnTTRewardAd;
import com.dn.admediation.csj.listener.DnTTRewardedAdListener;
import com.dn.admediation.csj.listener.DnTTRewardedAdLoadCallback;
import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.constant.AdType;
import com.dn.sdk.listener.AdVideoListener;
import com.dn.sdk.log.SdkLogger;
import com.dn.sdk.manager.AdManager;
import com.dn.sdk.callback.AdCallback;
import com.dn.sdk.callback.AdEventTrackerImpl;

/**
 * reward video ad
 */
public class GroMoreLoadRewardAdLoad {

    public static final String TAG = GroMoreLoadRewardAdLoad.class.getSimpleName();

    private Activity activity;
    private RequestInfo requestInfo;
    private AdVideoListener videoListener;

    public GroMoreLoadRewardAdLoad() {
    }

    public void loadRewardAd(Activity activity, RequestInfo requestInfo, AdVideoListener videoListener) {
        this.activity = activity;
        this.requestInfo = requestInfo;
        this.videoListener = videoListener;
        // Set before requestRewardAd builds the tracker from this request, so the tracker sees the
        // request already typed as a reward video.
        requestInfo.adType = AdType.REWARD_VIDEO;

        //在获取到广告之前进行加载配置，在config回调中加载广告
        if (TTMediationAdSdk.configLoadSuccess()) {
            requestRewardAd();
        } else {
            // A deferred request reads the fields assigned above when configCallback fires, so
            // those assignments must come first.
            TTMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    private TTSettingConfigCallback configCallback = () -> {
        onConfigLoaded();
    };

    private void onConfigLoaded() {
        requestRewardAd();
    }

    private void requestRewardAd() {
        //创建激励广告请求类
        SdkLogger.logDebug("sdkLog", " obvaDex  requestInfo id : " + requestInfo.id);
        DnTTRewardAd rewardAd = new DnTTRewardAd(activity, requestInfo.id);
        // A new tracker per request keeps the events of one load apart from any other load made
        // through this instance.
        AdCallback tracker = new AdEventTrackerImpl(requestInfo);
        // The video starts muted, with the app volume option set to 0.0.
        TTVideoOption videoOption = new TTVideoOption.Builder()
                .setMuted(true)
                .setAdmobAppVolume(0.0f).build();
        // The slot carries the reward name and an amount of 3. It also carries the user id, read
        // from AccountUtils at the moment the request is built.
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setRewardName("\u91d1\u5e01") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                //用户ID
                .setUserID(com.obvadex.utilslibrary.utils.AccountUtils.getUserId())
                //激励视频的模式
                .setAdStyleType(1)
                .setOrientation(1)
                .build();

        rewardAd.loadRewardAd(adSlot, new DnTTRewardedAdLoadCallback() {

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                SdkLogger.logDebug("sdkLog", " :adError===== " + rewardAd.getAdLoadInfoList());
                // A load failure is reported to both the tracker and the listener, with the SDK's
                // code and message passed through unchanged.
                tracker.onAdFail();
                SdkLogger.logInfo(" ---------loadRewardVideoAd -onError   " + adError.message);
                if (null != videoListener) {
                    videoListener.onError(adError.code, adError.message);
                }
            }

            @Override
            public void onRewardVideoAdLoad() {
                SdkLogger.logInfo(" -----loadRewardVideoAd -onRewardVideoAdLoad   \u6fc0\u52b1\u89c6\u9891\u52a0\u8f7d\u6210\u529f");
                if (null != videoListener) {
                    // The listener is told the ad loaded before showRewardAd is called. The ad is
                    // then shown at once on the stored activity, so callers have no separate show
                    // step.
                    videoListener.onAdLoaded();
                }

                if (rewardAd != null) {
                    SdkLogger.logDebug("sdkLog", " :onRewardVideoAdLoad===== " + rewardAd.getAdLoadInfoList());
                    //在获取到广告后展示
                    //该方法直接展示广告
                    rewardAd.showRewardAd(activity, new RewardVideoAdInnerListener(tracker, videoListener, rewardAd));
                }
            }

            @Override
            public void onRewardVideoCached() {

                // Caching only logs; it neither triggers nor delays showing.
                SdkLogger.logInfo("sdkLog", " -----loadRewardVideoAd -onRewardVideoCached   \u6fc0\u52b1\u89c6\u9891\u7f13\u5b58\u6210\u529f\uff0c\u7d20\u6750\u52a0\u8f7d\u6210\u529f");

            }
        });
    }

    /**
     * Keeps its own references to one request's tracker, listener and ad, so the events of a shown
     * ad stay tied to that request even if the outer fields are reassigned by a later load on the
     * same instance.
     */
    private class RewardVideoAdInnerListener implements DnTTRewardedAdListener {
        AdCallback tracker;
        AdVideoListener videoListener;
        DnTTRewardAd rewardAd;

        public RewardVideoAdInnerListener(AdCallback tracker, AdVideoListener videoListener,
                                          DnTTRewardAd rewardAd) {
            this.tracker = tracker;
            this.videoListener = videoListener;
            this.rewardAd = rewardAd;
        }

        @Override
        public void onRewardedAdShow() {
            SdkLogger.logInfo("--------- loadRewardVideoAd:: onRewardedAdShow===" + rewardAd.getAdNetworkRitId());
            tracker.onAdShow();
            if (null != videoListener) {
                videoListener.onAdShow();
            }
        }

        @Override
        public void onRewardedAdShowFail(AdError error) {
            SdkLogger.logInfo("--------- loadRewardVideoAd:: onRewardedAdShowFail---" + error.toString());
            // A show failure is reported like a load failure: the tracker records a failure, and
            // the listener gets the SDK code and message.
            tracker.onAdFail();
            if (null != videoListener) {
                videoListener.onError(error.code, error.message);
            }
        }

        @Override
        public void onRewardClick() {
            SdkLogger.logInfo("--------- loadRewardVideoAd:: onAdVideoBarClick");
            tracker.onAdClick();
            if (null != videoListener) {
                videoListener.onClick();
            }
        }

        @Override
        public void onRewardedAdClosed() {
            SdkLogger.logInfo("--------- loadRewardVideoAd:: onAdClose");
            tracker.onAdClose();
            if (null != videoListener) {
                videoListener.onAdClose();
            }
        }

        @Override
        public void onVideoComplete() {
            SdkLogger.logInfo("--------- loadRewardVideoAd:: onVideoComplete");
            // Completion counts as the reward event for the tracker. The listener receives the
            // activity held by AdManager, not the one stored in this loader.
            tracker.onAdReward();
            if (null != videoListener) {
                videoListener.videoComplete(AdManager.getInstance().getActivity());
            }
        }

        @Override
        public void onVideoError() {
            SdkLogger.logInfo("--------- loadRewardVideoAd:: onVideoError");
            tracker.onAdFail();
            if (null != videoListener) {
                // This callback carries no AdError, so the listener always gets code 101 and the
                // text onVideoError.
                videoListener.onError(101, "onVideoError");
            }
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            SdkLogger.logInfo(" ----------loadRewardVideoAd onRewardVerify : " + rewardItem.rewardVerify());
            if (null != videoListener) {
                // The listener is told the verify result before the tracker, and both receive the
                // same rewardVerify value.
                videoListener.onRewardVerify(rewardItem.rewardVerify());
            }
            tracker.onRewardVerify(rewardItem.rewardVerify());
        }

        @Override
        public void onSkippedVideo() {
            SdkLogger.logInfo("--------- loadRewardVideoAd:: onSkippedVideo");
            // Skips reach only the listener; the tracker records nothing for them.
            if (null != videoListener) {
                videoListener.onSkippedVideo();
            }
        }
    }


}
