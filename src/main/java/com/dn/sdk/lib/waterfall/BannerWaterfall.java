/*
 * Loads a banner by trying configured ad IDs in order. load fetches the banner queue, and loadNext
 * takes the head, writes it into requestInfo and asks a provider for that SDK type to load. A
 * failure moves on to the next ID, while show, close and click pass to the caller's listener. The
 * caller gets onError only when the queue runs out.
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

public class BannerWaterfall {
    private final AdBannerListener listener;

    private final Activity activity;
    private final RequestInfo requestInfo;
    LinkedList<AdConfigBean.AdID> pendingAds;

    public BannerWaterfall(Activity activity, RequestInfo requestInfo, AdBannerListener listener) {
        this.activity = activity;
        this.requestInfo = requestInfo;
        this.listener = listener;
        // Overwrites the type on the caller's RequestInfo; load uses it to choose the queue.
        this.requestInfo.adType = AdType.BANNER;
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
                listener.onError("加载失败");
            }
            return;
        }

        final AdConfigBean.AdID pendingAdID = pendingAds.poll();
        AdConfigManager.getInstance().applyAdId(pendingAdID, requestInfo);

        AdProviderFactory.getInstance().createProvider(requestInfo.getSdkType()).loadObvaDexBanner(activity, requestInfo, new AdBannerListener() {
            @Override
            public void onError(String msg) {
                // Stays false for every later ID: with IDs [A, B], A's failure clears it before B
                // loads, and B's failure then empties the queue and reports onError.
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
