/*
 * Issues the wallet requests for the cash-out page: loading its configuration, submitting a
 * withdrawal and loading the withdrawal log. Each method creates a new LiveData, starts an
 * uncached request, registers the returned handle through add, and returns the LiveData at once.
 * The value arrives later through postValue from the request callback. Both fetch methods post
 * null on error so observers can tell failure from a result, while withdraw posts a Boolean.
 */
package com.obvadex.game.model;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.base.model.ModelDisposables;
import com.obvadex.game.bean.GameCashInfo;
import com.obvadex.game.bean.GameCashRecord;
import com.obvadex.network.EasyHttp;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.callback.RequestCallback;
import com.obvadex.network.exception.ApiException;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * @desc : 体现相关接口请求
 */
public class GameCashModel extends ModelDisposables {

    /**
     * 获取体现页面信息
     */
    public MutableLiveData<GameCashInfo> fetchCashInfo() {
        // A new LiveData is made on each call, so callers must observe the instance returned by
        // this call.
        MutableLiveData<GameCashInfo> liveData = new MutableLiveData<>();
        String url = "https://alpha.game-api.example/app/v1/wallet/config";
        // Registering the request through add from ModelDisposables keeps its handle together with
        // the model's other requests.
        add(EasyHttp.get(url)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new RequestCallback<GameCashInfo>() {
                    @Override
                    public void onSuccess(GameCashInfo bean) {
                        postCashInfo(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Null marks a failed load; observers need a null check before reading the
                        // info.
                        liveData.postValue(null);
                    }

                    public void postCashInfo(GameCashInfo bean) {
                        liveData.postValue(bean);
                    }
                }));
        return liveData;
    }

    /**
     * 提现
     *
     * @param rewardId 体现的额度id
     */
    public MutableLiveData<Boolean> withdraw(int rewardId) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        // JSONObject.put with an int only fails for a null name, so the body is normally one
        // field: rewardId 3 gives {"reward_id":3}; the empty string is left only if building
        // fails.
        String json = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("reward_id", rewardId);
            json = jsonObject.toString();
        } catch (Exception e) {
        }

        add(EasyHttp.post("https://alpha.game-api.example/app/v1/wallet/withdraw")
                .jsonBody(json)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new RequestCallback<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // A failed withdrawal is reported as false; the exception itself is not
                        // passed on.
                        liveData.postValue(false);
                    }

                    @Override
                    public void onSuccess(Object bean) {
                        liveData.postValue(true);
                    }

                    @Override
                    public void onCompleteOk() {
                        super.onCompleteOk();
                        // Together with onSuccess this can post true twice for one call; because
                        // pending posts are merged, observers should treat repeated true values as
                        // one completed withdrawal.
                        liveData.postValue(true);
                    }
                }));
        return liveData;
    }

    /**
     * 获取提现记录
     */
    public MutableLiveData<ArrayList<GameCashRecord>> fetchCashRecords() {
        MutableLiveData<ArrayList<GameCashRecord>> liveData = new MutableLiveData<>();
        // The withdrawal log is requested without parameters and without caching, so each call
        // hits the server.
        add(EasyHttp.get("https://alpha.game-api.example/app/v1/wallet/logs")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new RequestCallback<ArrayList<GameCashRecord>>() {
                    @Override
                    public void onSuccess(ArrayList<GameCashRecord> bean) {
                        postRecords(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Null means the request failed, which keeps it distinct from an empty
                        // list returned by the server.
                        liveData.postValue(null);
                    }
                    public void postRecords(ArrayList<GameCashRecord> bean){
                        liveData.postValue(bean);
                    }

                }));
        return liveData;
    }
}
