/*
 * Keeps one static callback set by init and checks the public config on every call, so a change in
 * the config takes effect without a new init. Only onViewReady reaches the callback; the other
 * hooks just write debug logs.
 */
package com.obvadex.game.ysdk;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.common.contract.PublicHelp;
import com.obvadex.utilslibrary.utils.LogUtils;
import com.tencent.ysdk.api.YSDKApi;

/**
 * The game screen's way to YSDK. While the public config keeps YSDK closed, every call does
 * nothing.
 */
public class YsdkHelper {
    /**
     * Replaced by each init; until init runs it stays null, and onViewReady does nothing.
     */
    private static YsdkCallback callback;

    public static void init(Activity activity, YsdkCallback ysdkCallback) {
        callback = ysdkCallback;
    }

    private static boolean isOpen() {
        return PublicHelp.getInstance().isYsdkOpen();
    }

    /**
     * Tells the callback whether the user is real-name verified.
     */
    public static void onViewReady() {
        // A closed config skips the YSDK query, and a missing callback leaves no one to tell, so
        // both checks must pass.
        if (isOpen() && callback != null) {
            callback.YSDKisRealNameVerify(YSDKApi.isRealNameVerified());
        }
    }

    public static void onGameStart() {
        if (isOpen()) {
            LogUtils.debug("ysdk game start");
        }
    }

    public static void onGameExit() {
        if (isOpen()) {
            LogUtils.debug("ysdk game exit");
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (isOpen()) {
            LogUtils.debug("ysdk activity result " + requestCode + " " + resultCode);
        }
    }
}
