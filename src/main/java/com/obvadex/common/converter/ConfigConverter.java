package com.obvadex.common.converter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvadex.base.gson.GsonHolder;
import com.obvadex.common.bean.AppGlobalConfigBean;
import com.obvadex.network.converter.Converter;
import com.obvadex.network.exception.ApiException;

/**
 * Reads the global config out of the envelope: code 0 gives its data as an AppGlobalConfigBean
 * (null without data), any other code an ApiException.
 */
public class ConfigConverter implements Converter<AppGlobalConfigBean> {

    @Override
    public AppGlobalConfigBean convert(String body) throws Exception {
        JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
        int code = envelope.get("code").getAsInt();
        if (code != 0) {
            JsonElement msg = envelope.get("msg");
            throw new ApiException(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
        }
        return GsonHolder.getGson().fromJson(envelope.get("data"), AppGlobalConfigBean.class);
    }
}
