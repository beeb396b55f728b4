/*
 * Builds the ad-configuration request address from a fixed endpoint plus the common query
 * parameters, appending the stored user tag when one exists.
 */
package com.dn.sdk.config;

import com.dn.sdk.log.SdkLogger;
import com.obvadex.utilslibrary.utils.SPUtils;
import com.obvadex.utilslibrary.utils.UrlUtils;

/**
 * 构造广告配置请求地址，存在用户标签时追加到公共参数之后
 */
public class AdConfigUrl {

    public AdConfigUrl() {
    }

    public String buildUrl() {

        String base = UrlUtils.buildCommonParams(false);
        String userTag = SPUtils.getString("user_tag", null);
        // A missing tag adds nothing, while a present tag is joined after an & as an extra query
        // fragment.
        if (userTag != null) {
            base = base + "&" + userTag;
        }
        SdkLogger.logInfo("sdkLog", " " + userTag);
        return "https://monetization.example/rule/v1/calculate/mndwy-adConfig-V2-prod" + base;
    }
}
