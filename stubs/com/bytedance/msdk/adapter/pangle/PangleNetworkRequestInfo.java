package com.bytedance.msdk.adapter.pangle;

/**
 * Stand-in for GroMore's (com.bytedance.msdk) Pangle request info: an app id and a code id.
 */
public class PangleNetworkRequestInfo {
    public final String appId;
    public final String codeId;

    public PangleNetworkRequestInfo(String appId, String codeId) {
        this.appId = appId;
        this.codeId = codeId;
    }
}
