/*
 * Loads custom-render feed ads by trying configured ad IDs in order. load fetches the queue, and
 * loadNext takes the head, writes it into requestInfo and asks a provider for that SDK type for
 * adCount ads. A success passes the widget list to the caller, and a failure moves on to the next
 * ID. The caller gets onLoadFail only when no IDs remain.
 */
package com.dn.sdk.lib.waterfall;

import android.app.Activity;

import com.dn.sdk.config.AdConfigManager;
import com.dn.sdk.bean.AdConfigBean;
import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.constant.AdType;
import com.dn.sdk.log.SdkLogger;
import com.dn.sdk.lib.AdProvider;
import com.dn.sdk.lib.AdProviderFactory;
import com.dn.sdk.listener.IAdNewsFeedListener;
import com.dn.sdk.widget.AdWidget;

import java.util.LinkedList;
import java.util.List;

public class NewsFeedWaterfall {
    private final IAdNewsFeedListener listener;

    private final Activity activity;
    private final RequestInfo requestInfo;
    LinkedList<AdConfigBean.AdID> pendingAds;
    /**
     * Passed unchanged to every attempt.
     */
    int adCount;

    public NewsFeedWaterfall(Activity activity, RequestInfo requestInfo, int adCount, IAdNewsFeedListener listener) {
        this.activity = activity;
        this.requestInfo = requestInfo;
        this.listener = listener;
        this.adCount = adCount;
        // Overwrites the caller's RequestInfo type so that load picks the custom-render queue.
        this.requestInfo.adType = AdType.NEWS_FEED_CUSTOM_RENDER;
    }

    public void load() {
        pendingAds = AdConfigManager.getInstance().getAdIdQueue(requestInfo.adType);
        SdkLogger.logInfo("sdkLog","");
        loadNext();
    }

    private void loadNext() {
        // pendingAds is null until load runs, so load must come first.
        if (pendingAds.isEmpty()) {
            if (listener != null) {
                listener.onLoadFail("加载失败");
            }
            return;
        }
        final AdConfigBean.AdID pendingAdID = pendingAds.poll();
        AdConfigManager.getInstance().applyAdId(pendingAdID, requestInfo);
        AdProvider provider = AdProviderFactory.getInstance().createProvider(requestInfo.getSdkType());
        provider.loadNewsFeedAd(activity, requestInfo ,adCount, new IAdNewsFeedListener() {
            @Override
            public void onLoadSuccess(List<AdWidget> adWidgets) {
                if (listener != null) {
                    listener.onLoadSuccess(adWidgets);
                }

            }
            @Override
            public void onLoadFail(String msg) {
                // Stays false for all later IDs: with IDs [A, B], A's failure clears it before B
                // loads, and B's failure then reports onLoadFail.
                requestInfo.usePassId = false;
                loadNext();
            }
        });
    }

}
