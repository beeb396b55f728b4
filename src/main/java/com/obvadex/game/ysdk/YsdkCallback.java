/*
 * Receives YSDK results; YsdkHelper calls YSDKisRealNameVerify from onViewReady.
 */
package com.obvadex.game.ysdk;

/**
 * What the game screen hears from YSDK.
 */
public interface YsdkCallback {
    void YSDKisRealNameVerify(boolean isRealNameVerify);

    void YSDKexitGame();

    void YSDKshowToastTips(String message);

    void YSDKonFailView();
}
