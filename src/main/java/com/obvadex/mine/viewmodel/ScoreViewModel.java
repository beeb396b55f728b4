/*
 * Loads the user's score from the score query endpoint and posts either the result or the error
 * message. loadUserInfo instead posts the locally cached user info at once, with no request. The
 * request's Disposable is kept so that cancel can stop it.
 */
package com.obvadex.mine.viewmodel;

import com.obvadex.common.contract.LoginHelp;
import com.obvadex.mine.bean.QueryBean;
import com.obvadex.network.EasyHttp;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.callback.SimpleCallBack;
import com.obvadex.network.exception.ApiException;

import com.obvadex.base.model.AsyncModel;

import io.reactivex.disposables.Disposable;

public class ScoreViewModel extends AsyncModel {
    private Disposable disposable;

    public void dispatchComplete() {
        // Caching is disabled, so every call goes to the network. Each call replaces the stored
        // disposable, so cancel stops only the latest request.
        disposable = EasyHttp.get("https://api.example/xtasks/score/query")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<QueryBean>() {
                    @Override
                    public void onSuccess(QueryBean bean) {
                        applyQuery(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        postLoadFail("" + e.getMessage());
                    }

                    private void applyQuery(QueryBean bean) {
                        postLoadFinish(bean);
                    }
                });
    }

    public void loadUserInfo() {
        //获取用户信息
        postLoadFinish(LoginHelp.getInstance().getUserInfoBean());
    }

    /**
     * 解绑网络请求.
     */
    @Override
    public void cancel() {
        super.cancel();
        EasyHttp.cancelSubscription(disposable);
    }
}
