/*
 * Splash callbacks; a failure arrives as onNoAD with a message, and a close arrives as
 * onADDismissed.
 */
package com.dn.sdk.listener;

/**
 * Events of a splash ad.
 */
public interface AdSplashListener {
    void onNoAD(String msg);

    void onShow();

    void onClicked();

    void onADDismissed();
}
