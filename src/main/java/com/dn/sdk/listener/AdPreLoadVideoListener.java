/*
 * Reports whether a reward-video preload got its ad, or failed with a message.
 */
package com.dn.sdk.listener;

/**
 * Outcome of preloading a reward video.
 */
public interface AdPreLoadVideoListener {
    void onLoad();

    void onError(String msg);
}
