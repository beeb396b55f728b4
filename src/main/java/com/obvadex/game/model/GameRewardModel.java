/*
 * Wraps the game's reward and level requests: account info, level state, entering a stage,
 * doubling gold, opening a box, coupon checks and claims, the activity list, gold collection and a
 * video report. Most methods return a new LiveData at once and post to it from the request
 * callback; collectGold hands its result to RedPacketManager instead, and watchLevelVideo reports
 * nothing back. fetchCouponStatus also updates RedPacketManager flags according to the coupon
 * type. Every request is uncached and registered through add. fetchCouponStatus and
 * fetchActionList send no request when no user token is stored, returning a LiveData that never
 * gets a value.
 */
package com.obvadex.game.model;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.base.model.ModelDisposables;
import com.obvadex.utilslibrary.utils.ToastUtil;
import com.obvadex.game.bean.ActionBean;
import com.obvadex.game.bean.CouponEnum;
import com.obvadex.game.bean.GameGetCouponBean;
import com.obvadex.game.bean.GameHasCouponBean;
import com.obvadex.game.bean.LevelBean;
import com.obvadex.game.bean.PassRewardBean;
import com.obvadex.game.bean.UnityRedPacketBean;
import com.obvadex.game.bean.UserAccountBean;
import com.obvadex.game.manager.RedPacketManager;
import com.obvadex.network.EasyHttp;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.callback.RequestCallback;
import com.obvadex.network.exception.ApiException;
import com.obvadex.utilslibrary.base.ContextHolder;
import com.obvadex.utilslibrary.utils.AccountUtils;
import com.obvadex.utilslibrary.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameRewardModel extends ModelDisposables {

    /**
     * 请求用户账户信息
     *
     * @return MutableLiveData<UserAccountBean> UserAccountBean
     */
    public MutableLiveData<UserAccountBean> fetchUserAccount() {
        MutableLiveData<UserAccountBean> liveData = new MutableLiveData<>();

        String url = "https://bravo.game-api.example/wall/v2/getUserAttach";
        add(EasyHttp.get(url)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new RequestCallback<UserAccountBean>() {
                    @Override
                    public void onSuccess(UserAccountBean bean) {
                        postUserAccount(bean);
                    }

                    // Errors post nothing, so on failure the returned LiveData simply never emits;
                    // unlike the cash model, no null is used to signal it.
                    @Override
                    public void onError(ApiException e) {

                    }

                    public void postUserAccount(UserAccountBean bean) {
                        liveData.postValue(bean);
                    }

                }));
        return liveData;
    }

    /**
     * 获取当前关卡状态
     *
     * @return liveData
     */
    public MutableLiveData<LevelBean> fetchLevel() {
        MutableLiveData<LevelBean> liveData = new MutableLiveData<>();

        String url = "https://charlie.game-api.example/spin/get_stage";
        add(EasyHttp.get(url)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new RequestCallback<LevelBean>() {
                    @Override
                    public void onSuccess(LevelBean bean) {
                        postLevel(bean);
                    }

                    // As with the account request, a failure leaves the LiveData without a value.
                    @Override
                    public void onError(ApiException e) {

                    }

                    public void postLevel(LevelBean bean) {
                        liveData.postValue(bean);
                    }
                }));
        return liveData;
    }

    /**
     * 选中wheel,进入关卡
     * <p>
     * id - gold_cron id
     */
    public MutableLiveData<Integer> updateUserStage(int gold_cron_id) {
        MutableLiveData<Integer> liveData = new MutableLiveData<>();
        String url = "https://charlie.game-api.example/spin/update_user_stage";
        // The body carries one field, for example id 12 gives {"gold_cron_id":12}; a failed put
        // would send an empty object.
        JSONObject object = new JSONObject();
        try {
            object.put("gold_cron_id", gold_cron_id);
        } catch (Exception e) {
        }

        add(EasyHttp.post(url)
                .cacheMode(CacheMode.NO_CACHE)
                .jsonBody(object.toString())
                .execute(new RequestCallback<Object>() {
                    // Both onError and onSuccess are empty; the only result comes from
                    // onCompleteOk.
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(Object bean) {

                    }


                    @Override
                    public void onCompleteOk() {
                        super.onCompleteOk();
                        // 0 is a completion signal, not data read from the response.
                        liveData.postValue(0);
                    }
                }));
        return liveData;
    }

    /**
     * 领取翻倍金币
     */
    public MutableLiveData<PassRewardBean> doubleGoldCoins(int gold_cron_id) {
        MutableLiveData<PassRewardBean> liveData = new MutableLiveData<>();
        String url = "https://charlie.game-api.example/spin/double_gold_coins";
        JSONObject object = new JSONObject();
        try {
            object.put("gold_cron_id", gold_cron_id);
        } catch (Exception e) {
        }
        add(EasyHttp.post(url)
                .cacheMode(CacheMode.NO_CACHE)
                .jsonBody(object.toString())
                .execute(new RequestCallback<PassRewardBean>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(PassRewardBean passRewardBean) {
                        postPassReward(passRewardBean);
                    }

                    public void postPassReward(PassRewardBean passRewardBean) {
                        // A null reward is dropped, so observers only see non-null beans; errors
                        // also post nothing.
                        if (passRewardBean == null) {
                            return;
                        }
                        liveData.postValue(passRewardBean);
                    }


                }));
        return liveData;
    }

    /**
     * 打开宝箱
     */
    public MutableLiveData<Integer> openBox(int gold_cron_id) {
        MutableLiveData<Integer> liveData = new MutableLiveData<>();
        String url = "https://charlie.game-api.example/spin/open_box";
        JSONObject object = new JSONObject();
        try {
            object.put("gold_cron_id", gold_cron_id);
        } catch (Exception e) {
        }
        add(EasyHttp.post(url)
                .cacheMode(CacheMode.NO_CACHE)
                .jsonBody(object.toString())
                .execute(new RequestCallback<Object>() {
                    // The server's error text is shown as a toast using the application context
                    // from ContextHolder.
                    @Override
                    public void onError(ApiException e) {
                        // 提示服务器返回的错误信息
                        if (e == null) {
                            return;
                        }
                        ToastUtil.show(ContextHolder.getContext(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object bean) {

                    }


                    @Override
                    public void onCompleteOk() {
                        super.onCompleteOk();
                        // As in updateUserStage, 0 only tells observers the call completed.
                        liveData.postValue(0);
                    }


                }));
        return liveData;

    }

    /**
     * 判断优惠卷是否需要用户来领取
     */
    public synchronized MutableLiveData<GameHasCouponBean> fetchCouponStatus(int type) {
        // The synchronized lock is held on this model instance only while this method runs.
        MutableLiveData<GameHasCouponBean> liveData = new MutableLiveData<>();

        // Without a stored token no request is made and the empty LiveData is returned.
        if (TextUtils.isEmpty(AccountUtils.getUserToken())) {
            return liveData;
        }
        String url = "https://bravo.game-api.example/wall/v2/hasTicket";
        add(EasyHttp.get(url)
                .params("type", type)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new RequestCallback<GameHasCouponBean>() {
                    @Override
                    public void onSuccess(GameHasCouponBean bean) {
                        postHasCoupon(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        liveData.postValue(null);
                    }

                    public void postHasCoupon(GameHasCouponBean bean) {
                        // 通知观察者对象
                        if (type == CouponEnum.PASS_LEVEL.VALUE) {
                            RedPacketManager.getInstance().setAdReady(bean.hasTicket);
                        }
                        if (type == CouponEnum.TREASURE.VALUE) {
                            RedPacketManager.getInstance().setRewardPending(bean.hasTicket);
                        }
                        liveData.postValue(bean);
                    }

                }));
        return liveData;
    }


    /**
     * 领取优惠券
     */
    public synchronized MutableLiveData<GameGetCouponBean> drawCoupon(int type) {
        MutableLiveData<GameGetCouponBean> liveData = new MutableLiveData<>();
        // The body is {"type": type}; if building it throws, the trace is printed and an empty
        // body is sent.
        String json = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            json = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://bravo.game-api.example/wall/v2/drawTicket";
        add(EasyHttp.post(url)
                .jsonBody(json)
                .cacheMode(CacheMode.NO_CACHE)
                .setDefaultHandling(false)
                .execute(new RequestCallback<GameGetCouponBean>() {
                    @Override
                    public void onSuccess(GameGetCouponBean bean) {
                        postGetCoupon(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only treasure-coupon failures show the server message; failures of other
                        // types are silent, and no type posts anything on error.
                        if (type == CouponEnum.TREASURE.VALUE) {
                            ToastUtil.show(ContextHolder.getContext(), e.getMessage());
                        }

                    }

                    public void postGetCoupon(GameGetCouponBean bean) {
                        liveData.postValue(bean);
                    }

                    @Override
                    public void onCompleteOk() {
                        super.onCompleteOk();
                    }
                }));
        return liveData;
    }

    /**
     * 获取活动列表
     */
    public synchronized MutableLiveData<ActionBean> fetchActionList() {
        MutableLiveData<ActionBean> liveData = new MutableLiveData<>();

        if (TextUtils.isEmpty(AccountUtils.getUserToken())) {
            return liveData;
        }
        // Shared query parameters from UrlUtils.buildCommonParams(false) are appended directly to
        // the rule path.
        String url = "https://delta.game-api.example/rule/v1/calculate/mndwy-actListConfig-prod" + UrlUtils.buildCommonParams(false);
        add(EasyHttp.get(url)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new RequestCallback<ActionBean>() {
                    @Override
                    public void onSuccess(ActionBean bean) {
                        postAction(bean);
                    }

                    // A failed activity request leaves the LiveData without a value.
                    @Override
                    public void onError(ApiException e) {

                    }

                    public void postAction(ActionBean bean) {
                        liveData.postValue(bean);
                    }
                }));
        return liveData;
    }

    /**
     * 领取金币
     */
    public void collectGold() {
        // Nothing is returned here. The result is handed to the RedPacketManager singleton, so it
        // reaches callers through that manager. An error leaves the manager unchanged.
        String url = "https://bravo.game-api.example/wall/v1/getGold";
        add(EasyHttp.get(url)
                .setDefaultHandling(false)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new RequestCallback<UnityRedPacketBean>() {
                    @Override
                    public void onSuccess(UnityRedPacketBean bean) {
                        addGold(bean);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                    public void addGold(UnityRedPacketBean bean) {
                        // The bean is stored on the manager exactly as received, with no null
                        // check here.
                        RedPacketManager.getInstance().setRedPacket(bean);
                    }
                }));

    }

    /**
     * 上报闯关看视频
     */
    public void watchLevelVideo() {
        // This is a one-way report: both callbacks are empty, so callers get neither a result nor
        // a failure signal.
        String url = "https://alpha.game-api.example/app/v1/level/lookvideo";
        add(EasyHttp.get(url)
                .setDefaultHandling(false)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new RequestCallback<Object>() {
                    @Override
                    public void onSuccess(Object bean) {

                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                }));
    }
}
