/*
 * Forwards native ad exposure, click and error events to an event tracker, and logs exposures and
 * errors.
 */
package com.dn.sdk.listener.nativead;

import com.obvadex.b.main.info.NativeAdListener;
import com.dn.sdk.log.SdkLogger;
import com.dn.sdk.callback.AdEventTrackerImpl;

public class NativeAdListenerImpl implements NativeAdListener {

    AdEventTrackerImpl reporter = null;

    /**
     * The tracker is required, because each callback calls it without a null check.
     */
    public NativeAdListenerImpl(AdEventTrackerImpl reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onADExposed() {
        SdkLogger.logInfo("NativeAdListenerImpl", " onADExposed");
        reporter.onAdShow();
    }

    @Override
    public void onADClicked() {
        reporter.onAdClick();
    }

    @Override
    public void onADError(String msg) {
        reporter.onAdFail();
        SdkLogger.logInfo("NativeAdListenerImpl", " onADError --> " + msg);
    }
}
