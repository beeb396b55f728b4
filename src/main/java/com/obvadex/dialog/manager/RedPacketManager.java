package com.obvadex.dialog.manager;

import com.obvadex.dialog.BuildConfig;
import com.obvadex.network.EasyHttp;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.callback.SimpleCallBack;
import com.obvadex.network.exception.ApiException;
import com.obvadex.utilslibrary.utils.LogUtils;

/**
 * Red packets that ads lead to: update() after the red-packet interstitial has closed, and
 * onHeartDraw() after the heartbeat red packet's video, each told to the task server.
 */
public class RedPacketManager {
    private static final RedPacketManager instance = new RedPacketManager();

    private RedPacketManager() {
    }

    public static RedPacketManager getInstance() {
        return instance;
    }

    /**
     * 红包弹框广告回调: refreshes the red packet state after its ad.
     */
    public void update() {
        post("redpacket/update");
    }

    /**
     * 心跳红包: draws the heartbeat red packet's reward.
     */
    public void onHeartDraw() {
        post("redpacket/heart/draw");
    }

    private void post(String path) {
        EasyHttp.post(BuildConfig.TASK_URL + path)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.log("RedPacketManager " + path + " ok");
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.log("RedPacketManager " + path + " failed: " + e.getMessage());
                    }
                });
    }
}
