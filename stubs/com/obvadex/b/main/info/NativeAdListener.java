package com.obvadex.b.main.info;

/**
 * Stand-in for the ObvaDex ad SDK's (com.obvadex.b) listener of a bound custom-render ad.
 */
public interface NativeAdListener {
    void onADExposed();

    void onADClicked();

    void onADError(String msg);
}
