/*
 * Keeps an app-wide config fresh by polling. fetchConfig downloads it; on success the config is
 * held in memory, saved as JSON through SPUtils and announced to listeners, and a main-thread
 * handler message schedules the next fetch after the config's refresh interval. A failed fetch
 * reschedules with the current interval, so polling keeps going either way. getConfig falls back
 * from memory to the saved JSON and then to a default bean.
 */
package com.obvadex.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obvadex.base.gson.GsonHolder;
import com.obvadex.common.bean.AppGlobalConfigBean;
import com.obvadex.common.converter.ConfigConverter;
import com.obvadex.common.utils.ConfigComparator;
import com.obvadex.network.EasyHttp;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.callback.RequestCallback;
import com.obvadex.network.exception.ApiException;
import com.obvadex.utilslibrary.utils.LogUtils;
import com.obvadex.utilslibrary.utils.SPUtils;
import com.obvadex.utilslibrary.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class AppGlobalConfigManager {

    /**
     * The holder idiom creates the single instance lazily and thread-safely on the first
     * getInstance call.
     */
    private static final class InstanceHolder {
        private static final AppGlobalConfigManager instance = new AppGlobalConfigManager();
    }

    private final List<AppGlobalConfigDataUpdateListener> listeners = new ArrayList<>();

    private AppGlobalConfigBean config;
    // every message triggers another fetch of the config
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message's what and contents are ignored; arrival alone starts a new fetch.
            fetchConfig();
        }
    };


    private AppGlobalConfigManager() {
    }

    public static AppGlobalConfigManager getInstance() {
        return AppGlobalConfigManager.InstanceHolder.instance;
    }

    public static void fetchConfig() {
        // Common query parameters are appended to the fixed endpoint on every fetch.
        String url = "https://monetization.example/rule/v1/calculate/appGlobalCrashConfig-prod" + UrlUtils.buildCommonParams(false);
        EasyHttp.get(url)
                .cacheMode(CacheMode.NO_CACHE)
                .converter(new ConfigConverter())
                .showToast(false).execute(new RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onConfigReceived((AppGlobalConfigBean) data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.log(e.getCode() + e.getMessage());
                        if (handler != null) {
                            // Only one pending refresh is kept: any queued message 0 is removed
                            // before a new one is scheduled.
                            if (handler.hasMessages(0)) {
                                handler.removeMessages(0);
                            }
                            // The interval is in seconds; for example, refreshInterval 300
                            // schedules the retry 300000 ms later.
                            handler.sendEmptyMessageDelayed(0, AppGlobalConfigManager.getInstance().getConfig().refreshInterval * 1000);
                        }
                    }

                    public void onConfigReceived(AppGlobalConfigBean bean) {
                        if (handler != null && handler.hasMessages(0)) {
                            handler.removeMessages(0);
                        }
                        // Starting from the current interval means a null response keeps polling
                        // at the old rate, while a non-null bean's own interval replaces it.
                        int refreshInterval = AppGlobalConfigManager.getInstance().getConfig().refreshInterval;
                        if (bean != null) {
                            refreshInterval = bean.refreshInterval;
                            AppGlobalConfigManager.getInstance().updateConfig(bean);
                        }

                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(0, refreshInterval * 1000);
                        }
                    }
                });
    }


    /**
     * Never returns null: memory, then saved JSON, then a new default bean.
     */
    public AppGlobalConfigBean getConfig() {
        if (config != null) {
            return config;
        }
        try {
            String localConfig = SPUtils.getString("app_global_crash_config", null);
            if (localConfig != null) {
                // Unreadable JSON is caught below, leaving config null so the default bean is
                // used.
                config = GsonHolder.getGson().fromJson(localConfig, AppGlobalConfigBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (config == null) {
            config = new AppGlobalConfigBean();
        }
        return config;
    }


    private void updateConfig(AppGlobalConfigBean newConfig) {
        // The comparison must happen before config is overwritten; otherwise the new bean would be
        // compared with itself and always match.
        boolean isSame = ConfigComparator.isSame(getConfig(), newConfig, AppGlobalConfigBean.class);
        config = newConfig;
        // Saving it lets getConfig return this config after a restart, before the first fetch
        // succeeds.
        SPUtils.putString("app_global_crash_config", GsonHolder.getGson().toJson(newConfig));

        for (AppGlobalConfigDataUpdateListener listener : listeners) {
            if (listener != null) {
                try {
                    // Listeners get true only when the contents differ; each call is guarded so
                    // one failing listener doesn't stop the rest.
                    listener.onConfigUpdated(!isSame);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    public interface AppGlobalConfigDataUpdateListener {
        void onConfigUpdated(boolean isConfigChanged);
    }
}
