/*
 * Fetches the SDK's ad configuration over HTTP and hands a successful result to the configuration
 * manager for storage. The request address comes from AdConfigUrl, and the response is parsed into
 * an AdConfigBean. Errors are only logged, so a failed request never reaches saveConfig and leaves
 * whatever was saved before in place.
 */
package com.dn.sdk.config;

import android.util.Log;

import com.dn.sdk.bean.AdConfigBean;
import com.dn.sdk.log.SdkLogger;
import com.obvadex.network.EasyHttp;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.callback.RequestCallback;
import com.obvadex.network.exception.ApiException;

/**
 * 从网络获取SDK的配置信息
 *
 */
public class AdConfigRequester {
    protected boolean loading = false;


    public void loadAdConfig() {
        String url = new AdConfigUrl().buildUrl();
        // NO_CACHE makes every call go to the network instead of answering from a cached response.
        EasyHttp.get(url)
                .cacheMode(CacheMode.NO_CACHE)
                .setFlag(false)
                .setDefaultHandling(false)
                .execute(new RequestCallback<AdConfigBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.e("AdSdkHttp", "onError " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(AdConfigBean entry) {
                        handleConfig(entry);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onCompleteOk() {
                    }
                });
    }

    /**
     * Logs the whole config, then persists it through the shared AdConfigManager singleton. The
     * config must be non-null here because toString is called on it before saving.
     */
    private void handleConfig(AdConfigBean config) {
        SdkLogger.logInfo("sdkLog", " " + config.toString());
        AdConfigManager.getInstance().saveConfig(config);
    }

}
