/*
 * Banner-style ad callbacks; only OnClick has an empty default body.
 */
package com.dn.sdk.listener;

/**
 * Events of a banner, interstitial or feed-template ad.
 */
public interface AdBannerListener {
    void onError(String msg);

    void onShow();

    void onClose();

    default void OnClick() {
    }
}
