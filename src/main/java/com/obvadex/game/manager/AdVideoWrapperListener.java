/*
 * Gives reward video listeners default show and error handling that only writes debug logs, so a
 * subclass need override just the callbacks it cares about; the error log carries both the code
 * and the message.
 */
package com.obvadex.game.manager;

import com.dn.sdk.listener.AdVideoListener;
import com.obvadex.utilslibrary.utils.LogUtils;

/**
 * A reward video listener that only logs the show and the error; the caller handles the close.
 */
public abstract class AdVideoWrapperListener extends AdVideoListener {
    @Override
    public void onAdShow() {
        LogUtils.debug("reward video shown");
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.debug("reward video failed: " + code + " " + message);
    }
}
