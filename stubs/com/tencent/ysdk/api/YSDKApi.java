// Stand-in for Tencent YSDK (the sign-in and real-name service is not part of this build): it
// keeps the platform of the last login. A guest is not real-name verified; a QQ or WeChat account
// is.
package com.tencent.ysdk.api;

import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;

public class YSDKApi {
    private static ePlatform loginPlatform = ePlatform.None;

    public static void login(ePlatform platform) {
        Log.i("YSDKApi", "login " + platform);
        loginPlatform = platform;
    }

    public static boolean isRealNameVerified() {
        return loginPlatform == ePlatform.QQ || loginPlatform == ePlatform.WX;
    }
}
