/*
 * Builds the WeChat login body and posts it to the login service without the HTTP cache. On
 * success the token and user id go to SPUtils first, then the same response is parsed into a
 * UserInfoBean, stored in LoginHelp and passed on; an error only reaches the callback.
 */
package com.obvadex.login.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvadex.base.gson.GsonHolder;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.common.contract.UserInfoBean;
import com.obvadex.dialog.BuildConfig;
import com.obvadex.network.EasyHttp;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.callback.RequestCallback;
import com.obvadex.network.callback.SimpleCallBack;
import com.obvadex.network.exception.ApiException;
import com.obvadex.utilslibrary.utils.AccountUtils;
import com.obvadex.utilslibrary.utils.SPUtils;

import io.reactivex.disposables.Disposable;

/**
 * 微信登录：用微信授权结果向登录服务换取用户。成功后用户信息存入 LoginHelp，token 与用户 id 存到
 * AccountUtils 读取的位置。
 */
public class LoginRequests {

    /**
     * @param result 微信授权返回的 code
     * @return 登录请求的 JSON
     */
    public static String buildWeChatLoginParams(String result) {
        JsonObject json = new JsonObject();
        // The authorization code is the only field sent.
        json.addProperty("code", result);
        return json.toString();
    }

    /**
     * 应答 data 为用户信息，另含 token 与 user_id
     *
     * @param callback 登录结果，可为 null
     */
    public static Disposable requestWeChatLogin(String params, RequestCallback<UserInfoBean> callback) {
        // The Disposable is returned so the caller can keep it and dispose of it.
        return EasyHttp.post(BuildConfig.LOGIN_URL + "app/v1/login/wechat")
                .jsonBody(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // Saved before the callback runs, so code that reacts to success can
                        // already read the token; a missing field is saved as an empty string.
                        SPUtils.putString(AccountUtils.KEY_TOKEN, text(data, "token"));
                        SPUtils.putString(AccountUtils.KEY_USER_ID, text(data, "user_id"));
                        // The whole data object, token fields included, is mapped onto
                        // UserInfoBean.
                        UserInfoBean user = GsonHolder.getGson().fromJson(data, UserInfoBean.class);
                        LoginHelp.getInstance().setUserInfoBean(user);
                        if (callback != null) {
                            callback.onSuccess(user);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }
                });
    }

    private static String text(JsonObject data, String key) {
        // Gives an empty string when data is null, the key is absent or its value is JSON null.
        JsonElement value = data == null ? null : data.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
