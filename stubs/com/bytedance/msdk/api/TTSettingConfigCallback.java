package com.bytedance.msdk.api;

/**
 * Stand-in for GroMore's (com.bytedance.msdk) config callback: called once the SDK is initialized.
 */
public interface TTSettingConfigCallback {
    void configLoad();
}
