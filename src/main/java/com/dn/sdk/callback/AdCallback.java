package com.dn.sdk.callback;

/**
 * Callbacks for loading, closing and rewarding an ad.
 */
public interface AdCallback {
    void onLoadStart();

    void onLoadResult(boolean success);

    void onLoadSuccess();

    void onLoadError();

    void onAdClose();

    void onAdReward();
}
