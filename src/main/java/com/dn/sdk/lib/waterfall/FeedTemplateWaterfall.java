/*
 * Loads a template feed ad by trying configured ad IDs in order. load fetches the template queue,
 * and each loadNext takes the head, writes it into requestInfo and calls loadExpressAd on a
 * provider for that SDK type, passing expressRender. A failure moves on to the next ID, while
 * show, close and click pass to the caller's listener. The caller gets onError only after every ID
 * has failed.
 */
package com.dn.sdk.lib.waterfall;

import android.app.Activity;

import com.dn.sdk.config.AdConfigManager;
import com.dn.sdk.bean.AdConfigBean;
import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.constant.AdType;
import com.dn.sdk.log.SdkLogger;
import com.dn.sdk.lib.AdProviderFactory;
import com.dn.sdk.listener.AdBannerListener;

import java.util.LinkedList;

public class FeedTemplateWaterfall {
    private final AdBannerListener listener;

    private final Activity activity;
    private final RequestInfo requestInfo;
    private boolean expressRender = false;
    LinkedList<AdConfigBean.AdID> pendingAds;

    /**
     * expressRender is stored and passed unchanged to every attempt; the three-argument
     * constructor uses false.
     */
    public FeedTemplateWaterfall(Activity activity, RequestInfo requestInfo, AdBannerListener listener,boolean expressRender) {
        this.activity = activity;
        this.requestInfo = requestInfo;
        this.listener = listener;
        // Overwrites the caller's RequestInfo type so that load picks the template queue.
        this.requestInfo.adType = AdType.NEWS_FEED_TEMPLATE;
        this.expressRender = expressRender ;
    }

    public FeedTemplateWaterfall(Activity activity, RequestInfo requestInfo, AdBannerListener listener){
        this(activity,  requestInfo,  listener,false);
    }

    public void load() {
        pendingAds = AdConfigManager.getInstance().getAdIdQueue(requestInfo.adType);
        SdkLogger.logInfo("sdkLog","");
        loadNext();
    }


    private void loadNext() {
        SdkLogger.logInfo("sdkLog","--waterfall--------- LoadFeedTempLate");
        // pendingAds is null until load runs, so load must come first.
        if (pendingAds.isEmpty()) {
            if (listener != null) {
                listener.onError("加载失败");
            }
            return;
        }

        final AdConfigBean.AdID pendingAdID = pendingAds.poll();
        AdConfigManager.getInstance().applyAdId(pendingAdID, requestInfo);

        // A new provider is built per attempt, using the SDK type read from requestInfo after
        // applyAdId.
        AdProviderFactory.getInstance().createProvider(requestInfo.getSdkType()).loadExpressAd(activity, requestInfo,expressRender, new AdBannerListener() {
            @Override
            public void onError(String msg) {
                // Stays false for all later IDs: with IDs [A, B, C], A's failure clears it before
                // B and C load, and C's failure then reports onError.
                requestInfo.usePassId = false;
                loadNext();
            }

            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onClose();
                }
            }

            @Override
            public void OnClick() {
                if (listener != null) {
                    listener.OnClick();
                }
            }
        });
    }

}
