/*
 * Holds the network calls behind the sign-in reminder. querySign fetches the sign state and hands
 * a successful result to a callback, while reporting errors to the model. sendRemind posts a JSON
 * body, which buildRemindJson builds. Both requests disable caching and return their Disposable so
 * the caller can cancel them.
 */
package com.obvadex.mine.viewmodel;

import com.obvadex.common.contract.BaseCustomViewModel;
import com.obvadex.mine.bean.SignBean;
import com.obvadex.network.EasyHttp;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.callback.SimpleCallBack;
import com.obvadex.network.exception.ApiException;
import com.obvadex.utilslibrary.utils.LogUtils;

import org.json.JSONObject;

import com.obvadex.base.model.AsyncModel;

import io.reactivex.disposables.Disposable;

class SignRequests {
    /**
     * model must be non-null, because onError calls postLoadFail on it directly. Success goes only
     * to the callback, so the caller decides what to store and post.
     */
    public static Disposable querySign(final AsyncModel model, final SignQueryCallback callback) {
        return EasyHttp.get("https://api.example/xtasks/sign/query")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<SignBean>() {
                    @Override
                    public void onSuccess(SignBean bean) {
                        handleSign(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logError(e.getCode() + e.getMessage());
                        model.postLoadFail("" + e.getMessage());
                    }

                    private void handleSign(SignBean bean) {
                        callback.onSignLoaded(bean);
                    }

                });
    }


    /**
     * The response body is not used, and errors are only logged. model must be non-null, because
     * onCompleted calls postComplete on it.
     */
    public static Disposable sendRemind(String strPostJson, final AsyncModel model) {
        return EasyHttp.post("https://api.example/xtasks/sign/remind")
                .jsonBody(strPostJson)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<BaseCustomViewModel>() {
                    @Override
                    public void onSuccess(BaseCustomViewModel bean) {
                        handleRemind(bean);

                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logError(e.getCode() + e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        model.postComplete();
                    }

                    private void handleRemind(BaseCustomViewModel bean) {
                    }

                });
    }

    /**
     * Builds the request body; for example, remind 1 gives {"remind":1}. If building fails, the
     * stack trace is printed and an empty string is returned.
     */
    public static String buildRemindJson(int remind) {
        String result = "";
        try {
            JSONObject json = new JSONObject();
            json.put("remind", remind);
            result = json.toString();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }
}
