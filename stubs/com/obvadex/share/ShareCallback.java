/*
 * Stand-in for the WeChat share/sign-in SDK wrapper's callback (the real SDK is not available
 * here): only the member that the app calls.
 */
package com.obvadex.share;

public interface ShareCallback {

    /**
     * @param currentType   what was done (sign-in for weChatLogin)
     * @param resultMessage the result: the authorization code for a sign-in
     */
    void onSuccess(int currentType, String resultMessage);
}
