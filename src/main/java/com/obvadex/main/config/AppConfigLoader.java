/*
 * Static helpers that route the user to login or token refresh and fetch remote config.
 * fetchAdPopupConfig and fetchYsdkConfig each send an uncached GET with the common query params
 * appended and store a non-null result in the PublicHelp singleton. fetchAdPopupConfig also calls
 * uploadInviteCode right after sending its request, without waiting for the reply.
 * uploadInviteCode posts the invite code and marks the cached user as invited when the request
 * completes.
 */
package com.obvadex.main.config;

import android.text.TextUtils;

import com.dn.drouter.ARouteHelper;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.common.contract.PublicConfigBean;
import com.obvadex.common.contract.PublicHelp;
import com.obvadex.common.contract.UserInfoBean;
import com.obvadex.common.contract.YsdkBean;
import com.obvadex.network.EasyHttp;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.exception.ApiException;
import com.obvadex.network.request.GetRequest;
import com.obvadex.network.request.PostRequest;
import com.obvadex.network.callback.RequestCallback;
import com.obvadex.utilslibrary.utils.AccountUtils;
import com.obvadex.utilslibrary.utils.LogUtils;
import com.obvadex.utilslibrary.utils.StatusBarUtils;
import com.obvadex.utilslibrary.utils.UrlUtils;

import org.json.JSONObject;

/**
 * <p>
 * 描述：App的配置文件加载
 * </p>
 */
public class AppConfigLoader {


    /**
     * 未登录时登录，否则刷新token
     */
    public static void routeToLogin() {
        // A null or empty token goes to getLogin, and any other token goes to getRefreshToken,
        // both on the same "/service/login" service.
        String token = AccountUtils.getUserToken();
        if (TextUtils.isEmpty(token)) {
            ARouteHelper.routeAccessServiceForResult("/service/login", "getLogin", null);
        } else {
            //刷新token数据
            ARouteHelper.routeAccessServiceForResult("/service/login", "getRefreshToken", null);
        }
    }

    public static void fetchAdPopupConfig() {
        GetRequest<PublicConfigBean> request = EasyHttp.get("https://api.example/rule/v1/calculate/mndwy-adPopupConfig-prod" + UrlUtils.buildCommonParams(false));

        // NO_CACHE makes each call hit the network.
        request.cacheMode(CacheMode.NO_CACHE).execute(new RequestCallback<PublicConfigBean>() {
            @Override
            public void onError(ApiException e) {
                // Errors are only logged, so the config already stored stays in use.
                LogUtils.log(e.getCode() + e.getMessage());
            }

            @Override
            public void onSuccess(PublicConfigBean bean) {
                savePublicConfig(bean);
            }

            /**
             * 保存全局数据
             * @param bean
             */
            public void savePublicConfig(PublicConfigBean bean) {
                // An empty answer keeps the stored config.
                if (bean == null) {
                    return;
                }
                LogUtils.log(bean.toString());
                // Replaces the whole global config with the new bean.
                PublicHelp.getInstance().setPublicConfigBean(bean);
            }
        });

        // Runs as soon as the GET is sent, not after its reply; the two requests do not depend on
        // each other.
        uploadInviteCode();
    }

    private static void uploadInviteCode() {
        UserInfoBean userInfo = LoginHelp.getInstance().getUserInfoBean();
        // A user already marked as invited skips the upload, while a null user bean still uploads.
        if (userInfo != null && userInfo.isInvited()) {
            return;
        }
        String inviteCode = StatusBarUtils.getInviteCode();
        // Without an invite code there is nothing to send.
        if (TextUtils.isEmpty(inviteCode)) {
            return;
        }
        String bodyParams = "";
        try {
            // The body has the form {"invite_code": code}.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("invite_code", inviteCode);
            bodyParams = jsonObject.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        PostRequest<Object> request = EasyHttp.post("https://api.example/share/v1/code");
        request = request.jsonBody(bodyParams);
        // Both onSuccess and onError are empty; the only effect after the request is in
        // onCompleteOk.
        request.cacheMode(CacheMode.NO_CACHE).execute(new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onCompleteOk() {
                super.onCompleteOk();
                // Setting the flag on the captured bean makes the check above skip later uploads.
                // With no user bean nothing is recorded, so the next call posts again.
                if (userInfo != null) {
                    userInfo.setInvited(true);
                }
            }
        });
    }

    /**
     * 获取YSDK的配置文件
     */
    public static void fetchYsdkConfig() {
        // The URL is the same rule endpoint as the ad popup config, with a different config name.
        GetRequest<YsdkBean> request = EasyHttp.get("https://api.example/rule/v1/calculate/" +
                "mndwy-ysdkConfig-prod" + UrlUtils.buildCommonParams(false));

        request.cacheMode(CacheMode.NO_CACHE).execute(new RequestCallback<YsdkBean>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.log(e.getCode() + e.getMessage());
            }

            @Override
            public void onSuccess(YsdkBean bean) {
                saveYsdkConfig(bean);
            }

            /**
             * 保存全局数据
             * @param bean
             */
            public void saveYsdkConfig(YsdkBean bean) {
                // A null bean leaves the stored YSDK flag unchanged.
                if (bean == null) {
                    return;
                }

                // Only the open flag is kept from the response.
                PublicHelp.getInstance().setYsdkOpen(bean.isYsdkOpen());
            }
        });
    }
}
