/*
 * Loads ObvaDex reward videos and routes their events both to an AdEventTrackerImpl and to an
 * AdVideoListener. Both paths create a fresh ObvaDexAdNative, mark requestInfo as a reward video,
 * and pass a RewardListener subclass whose target() picks the listener to notify. The direct load
 * shows the video from the same ObvaDexAdNative as soon as it loads. The preload binds that
 * ObvaDexAdNative into an ObvaDexRewardAdapter and only flags the adapter ready.
 */
package com.dn.sdk.lib.obvadex;

import android.app.Activity;

import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.callback.AdCallback;
import com.dn.sdk.callback.AdEventTrackerImpl;
import com.dn.sdk.constant.AdType;
import com.dn.sdk.lib.SDKType;
import com.dn.sdk.lib.reward.ObvaDexRewardAdapter;
import com.dn.sdk.lib.reward.RewardAdapter;
import com.dn.sdk.listener.AdPreLoadVideoListener;
import com.dn.sdk.listener.AdVideoListener;
import com.dn.sdk.manager.AdManager;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;

/**
 * Loads an ObvaDex reward video and shows it at once, or preloads one into a RewardAdapter that is
 * ready once loaded and shows it later.
 */
public class RewardAdLoadManager {

    public void load(Activity activity, RequestInfo requestInfo, AdVideoListener listener) {
        requestInfo.adType = AdType.REWARD_VIDEO;
        ObvaDexAdNative adNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        adNative.onCreateRewardAd(activity, buildAd(requestInfo), new RewardListener(requestInfo) {
            @Override
            AdVideoListener target() {
                return listener;
            }

            @Override
            public void onAdLoad() {
                // The listener hears of the load before showRewardAd runs, and the video is shown
                // from the same ObvaDexAdNative that loaded it.
                if (listener != null) listener.onAdLoaded();
                adNative.showRewardAd();
            }
        });
    }

    /**
     * The events of the preloaded ad go to the listener that the adapter holds when they come.
     */
    public RewardAdapter preload(Activity activity, RequestInfo requestInfo, AdPreLoadVideoListener listener) {
        requestInfo.adType = AdType.REWARD_VIDEO;
        ObvaDexAdNative adNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        RewardAdapter adapter = new ObvaDexRewardAdapter();
        adapter.bind(adNative, SDKType.DO_NEWS);
        adNative.onCreateRewardAd(activity, buildAd(requestInfo), new RewardListener(requestInfo) {
            @Override
            AdVideoListener target() {
                // Looked up at each event; the result may be null, which every caller of target()
                // checks.
                return adapter.getVideoListener();
            }

            @Override
            public void onAdLoad() {
                // Ready is set before the preload listener is told, so a caller reacting to onLoad
                // already sees the adapter ready.
                adapter.setReady(true);
                if (listener != null) listener.onLoad();
            }

            @Override
            public void onAdError(String message) {
                // super records the failure and forwards -1 and the message to the adapter's
                // listener, if any; the preload listener then gets the message.
                super.onAdError(message);
                if (listener != null) listener.onError(message);
            }
        });
        return adapter;
    }

    private static ObvaDexAD buildAd(RequestInfo requestInfo) {
        return new ObvaDexAD.Builder().setPositionid(requestInfo.id).build();
    }

    /**
     * Shared event routing: each event is recorded in this request's own tracker and passed on to
     * target() when it is not null.
     */
    private abstract static class RewardListener implements ObvaDexAdNative.ObvaDexRewardVideoListener {
        private final AdCallback tracker;

        RewardListener(RequestInfo requestInfo) {
            tracker = new AdEventTrackerImpl(requestInfo);
        }

        abstract AdVideoListener target();

        @Override
        public void onAdShow() {
            tracker.onAdShow();
            if (target() != null) target().onAdShow();
        }

        @Override
        public void onAdClick() {
            tracker.onAdClick();
            if (target() != null) target().onClick();
        }

        @Override
        public void onVideoComplete() {
            // Completion is recorded as a reward; the listener is given AdManager's current
            // activity, not the one the load was started with.
            tracker.onAdReward();
            if (target() != null) target().videoComplete(AdManager.getInstance().getActivity());
        }

        @Override
        public void onRewardVerify(boolean verify) {
            // Unlike the other events, here the listener is told before the tracker records it.
            if (target() != null) target().onRewardVerify(verify);
            tracker.onRewardVerify(verify);
        }

        @Override
        public void onAdClose() {
            tracker.onAdClose();
            if (target() != null) target().onAdClose();
        }

        @Override
        public void onAdError(String message) {
            tracker.onAdFail();
            // The callback carries only a message, so listeners always receive code -1.
            if (target() != null) target().onError(-1, message);
        }
    }
}
