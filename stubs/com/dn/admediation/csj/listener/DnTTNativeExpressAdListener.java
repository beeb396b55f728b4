package com.dn.admediation.csj.listener;

/**
 * Stand-in for the mediation SDK's express ad render listener (com.dn.admediation.csj.listener).
 */
public interface DnTTNativeExpressAdListener {
    void onAdClick();

    void onAdShow();

    void onRenderFail(android.view.View view, String msg, int code);

    void onRenderSuccess(float width, float height);
}
