package com.obvadex.common.contract;

import com.google.gson.annotations.SerializedName;

/**
 * The server's YSDK switch.
 */
public class YsdkBean {

    @SerializedName("ysdk_open")
    private boolean ysdkOpen;

    public boolean isYsdkOpen() {
        return ysdkOpen;
    }
}
