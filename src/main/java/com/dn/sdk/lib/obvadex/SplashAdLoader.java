/*
 * Loads an ObvaDex splash ad by handing the SDK the position id and requestInfo's container, then
 * maps the SDK's banner-style callbacks onto AdSplashListener. Every callback records the event in
 * one AdEventTrackerImpl first, then tells the listener if one was given.
 */
package com.dn.sdk.lib.obvadex;

import android.app.Activity;

import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.callback.AdCallback;
import com.dn.sdk.callback.AdEventTrackerImpl;
import com.dn.sdk.constant.AdType;
import com.dn.sdk.listener.AdSplashListener;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;

/**
 * Loads an ObvaDex splash ad into requestInfo.container.
 */
public class SplashAdLoader {

    public void load(Activity activity, RequestInfo requestInfo, AdSplashListener listener) {
        requestInfo.adType = AdType.SPLASH;
        AdCallback tracker = new AdEventTrackerImpl(requestInfo);
        ObvaDexAD ad = new ObvaDexAD.Builder()
                .setPositionid(requestInfo.id)
                .setView(requestInfo.container)
                .build();
        ObvaDexAdManagerHolder.get().createObvaDexAdNative().onCreateSplash(activity, ad, new ObvaDexAdNative.ObvaDexBannerADListener() {
            // Exposure is left unhandled; the show is recorded and reported from onAdShow instead.
            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClosed() {
                // The SDK's close becomes the listener's dismissal.
                tracker.onAdClose();
                if (listener != null) listener.onADDismissed();
            }

            @Override
            public void onADClicked() {
                tracker.onAdClick();
                if (listener != null) listener.onClicked();
            }

            @Override
            public void onAdError(String message) {
                // A failure becomes onNoAD with the SDK's message; no code is passed on.
                tracker.onAdFail();
                if (listener != null) listener.onNoAD(message);
            }

            @Override
            public void onAdShow() {
                tracker.onAdShow();
                if (listener != null) listener.onShow();
            }
        });
    }
}
