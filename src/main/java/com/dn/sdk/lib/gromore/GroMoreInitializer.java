/*
 * Starts the GroMore mediation SDK at most once per process. The config comes from the caller's
 * app id, the app name resource and the device's Android ID. initialize delegates to a guarded
 * private step, and the static flag is what stops later calls from initializing again.
 */
package com.dn.sdk.lib.gromore;

import android.content.Context;
import android.provider.Settings;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.dn.sdk.R;

public class GroMoreInitializer {

    /**
     * Process-wide guard. It is set only after TTMediationAdSdk.initialize returns, so an
     * exception thrown there leaves it false and the next call tries again.
     */
    private static boolean initialized = false;

    public static void initialize(Context context, String appId) {
        initializeSdk(context, appId);
    }

    private static void initializeSdk(Context context, String appId) {
        if (!initialized) {
            TTMediationAdSdk.initialize(context, buildConfig(context, appId));
            initialized = true;
        }
    }

    private static TTAdConfig buildConfig(Context context, String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .appName(context.getResources().getString(R.string.app_name))
                .openAdnTest(false)//true为测试模式
                .isPanglePaid(false)
                .setPublisherDid(getAndroidId(context))
                .openDebugLog(false)//关闭sdk的log
                .usePangleTextureView(true) //使用TextureView控件播放视频
                .setPangleTitleBarTheme(1)
                .allowPangleShowNotify(true) //是否允许SDK展示通知栏提示
                .allowPangleShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .setPangleDirectDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .needPangleClearTaskReset()
                .build();
    }

    /**
     * Returns null when the settings lookup throws, so the publisher device id passed into the
     * config can be null.
     */
    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }
}
