// Stand-in for Tencent YSDK's login platforms (the sign-in service is not part of this build).
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    None, Guest, QQ, WX
}
