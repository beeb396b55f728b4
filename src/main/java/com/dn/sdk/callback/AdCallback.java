/*
 * Receives ad lifecycle events: click, show, close, failure, reward and reward verification.
 */
package com.dn.sdk.callback;

public interface AdCallback {
    void onAdClick();

    void onRewardVerify(boolean verified);

    void onAdShow();

    void onAdClose();

    void onAdFail();

    void onAdReward();
}
