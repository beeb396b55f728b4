/*
 * Starts rewarded-video, banner and interstitial ads through AdLoadManager and turns their
 * callbacks into follow-up work: logging, analytics events, a server report, and rewards invoked
 * by class and method name through ARouteHelper. The double-reward entry points open DoubleDialog,
 * and the rewarded-video methods choose the reward by an integer show type in switch statements.
 * When a rewarded video closes, both video methods send the report first, and its success lowers
 * the sign-in video count held by SignInHelp; only then does the reward step run. All members are
 * static and keep no state except that count and the reward flag inside one listener.
 */
package com.obvadex.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.dn.drouter.ARouteHelper;
import com.dn.sdk.AdLoadManager;
import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.listener.AdBannerListener;
import com.dn.sdk.listener.AdVideoListener;
import com.obvadex.common.contract.SignInHelp;
import com.obvadex.common.util.ScreenUtils;
import com.obvadex.dialog.manager.RedPacketManager;
import com.obvadex.network.EasyHttp;
import com.obvadex.network.callback.RequestCallback;
import com.obvadex.network.cache.model.CacheMode;
import com.obvadex.network.exception.ApiException;
import com.obvadex.utilslibrary.analysis.AnalysisUtils;
import com.obvadex.utilslibrary.utils.LogUtils;
import com.obvadex.utilslibrary.utils.RandomUtils;
import com.obvadex.utilslibrary.utils.StatusBarUtils;

import org.json.JSONObject;

public class AdStartActivity {
    public static final int START_CANCEL_RESULT = 1004;
    public static final int START_OK_RESULT = 1003;
    public static final int START_ONE_RESULT = 1000;
    public static final int START_TWO_RESULT = 1001;

    /**
     * 双倍弹框
     */
    public static void onStartActivity(Activity activity, String titleName, int adStyleId, int adTypeId,
                                       int adShowType, String onEventData, String money) {
        // Casts to FragmentActivity, so callers must pass one or the cast throws
        // ClassCastException; every argument reaches the dialog unchanged.
        DoubleDialog.showDialog((FragmentActivity) activity, titleName, adStyleId, adTypeId, adShowType,
                onEventData, money);
    }

    public static void onStartTwoActivity(Activity activity, String titleName, int adStyleId, int adTypeId,
                                          int adShowType, String onEventData, String money) {
        // Takes the same path as onStartActivity with the same arguments, so both open the same
        // dialog.
        DoubleDialog.showDialog((FragmentActivity) activity, titleName, adStyleId, adTypeId, adShowType,
                onEventData, money);
    }

    /**
     * 广告上报
     */
    private static void onAdReport() {
        // An 8-character random unique_id makes each report distinct; a JSON failure is only
        // printed, and the post still goes out with whatever fields were set.
        JSONObject reqData = new JSONObject();
        try {
            reqData.put("unique_id", RandomUtils.randomString(8));
            reqData.put("event_name", "");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Sent with no cache. On success the sign-in video count drops by one; on error nothing
        // changes, so a failed report leaves the count as it was.
        EasyHttp.post("https://mission.example/xtasks/report/add_ad").jsonBody(reqData.toString()).cacheMode(CacheMode.NO_CACHE)
                .execute(new RequestCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        SignInHelp.getInstance().setSignVideoNumb(SignInHelp.getInstance().getSignVideoNumb() - 1);
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    /**
     * 加载banner广告
     */
    public static void onRequestBanner(Activity activity, ViewGroup adLayout) {
        int screenWidth = StatusBarUtils.getScreenWidth(activity);
        // The ad width is the screen width converted from px to dp. The height is fixed at 300.
        float adWidth = ScreenUtils.px2dp(activity, screenWidth);
        RequestInfo requestInfo = new RequestInfo("90607", adWidth, 300f, adLayout);
        AdLoadManager.getInstance().loadBanner(activity, requestInfo, new AdBannerListener() {

            @Override
            public void onError(String msg) {
                LogUtils.log("banner出错了" + msg);
            }

            @Override
            public void onShow() {
                LogUtils.log("banner展示了");
            }

            @Override
            public void onClose() {
                LogUtils.log("banner关闭了");
            }
        });
    }

    /**
     * 加载插屏广告
     */
    public static void onRequestInterstitial(Activity activity) {
        int screenWidth = StatusBarUtils.getScreenWidth(activity);
        float adWidth = ScreenUtils.px2dp(activity, screenWidth);
        // Uses the same px-to-dp width and 300 height as the banner, but this request carries no
        // container view.
        RequestInfo requestInfo = new RequestInfo("90619", adWidth, 300f);
        AdLoadManager.getInstance().loadInterstitial(activity, requestInfo, new AdBannerListener() {

            @Override
            public void onError(String msg) {
                LogUtils.log("插屏出错了" + msg);
            }

            @Override
            public void onShow() {
                LogUtils.log("插屏展示了");
            }

            @Override
            public void onClose() {
                LogUtils.log("插屏关闭了");
                //红包弹框广告回调
                RedPacketManager.getInstance().update();
            }
        });
    }

    /**
     * 加载当前页面视频广告
     */
    public static void onRequestVideo(Activity baseActivity, int status, int reward, int taskId, String onEventData) {
        // The three ints reach onVideoFinish in the order status, taskId, reward, which lands them
        // in its adShowType, adTypeId and adStyleId parameters.
        RequestInfo requestInfo = new RequestInfo("90612");
        AdLoadManager.getInstance().loadRewardVideo((FragmentActivity) baseActivity, requestInfo, new AdVideoListener() {
            @Override
            public void onAdShow() {
                LogUtils.log("广告展示了");
                // Analytics events are sent only when onEventData is non-empty; the event name is
                // that tag plus a suffix, so "x" gives "x_video".
                if (!TextUtils.isEmpty(onEventData)) {
                    AnalysisUtils.onEvent(baseActivity, String.format("%s_video", onEventData));
                }
            }

            @Override
            public void onAdClose() {
                LogUtils.log("广告关闭了");
                //上报视频广告观看成功
                onAdReport();
                // The reward step is chosen by status; for example, status 15 claims the heartbeat
                // red packet through RedPacketManager.
                onVideoFinish(baseActivity, status, taskId, reward, onEventData);
                if (!TextUtils.isEmpty(onEventData)) {
                    AnalysisUtils.onEvent(baseActivity, String.format("%s_video_finish", onEventData));
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.log("广告出错啦" + msg);
            }
        });
    }

    /**
     * 视频结束
     */
    private static void onVideoFinish(Activity baseActivity, int adShowType, int adTypeId, int adStyleId,
                                      String onEventData) {
        LogUtils.log("adType=" + adShowType);
        // Dispatches on the show type; a value with no case, such as 11, does nothing.
        switch (adShowType) {
            case 14:
                ARouteHelper.invoke("com.walk.module.viewModel.WalkViewModel", "getDrawStepGold");
                // This is the only case that closes the calling activity after the reward call.
                baseActivity.finish();
                break;
            // 16 has no body and falls through to 17, so both call getStepExchangeAward and pass
            // their own show type, 16 or 17.
            case 16:
                //步数兑换领取奖励
            case 17:
                ARouteHelper.invoke("com.walk.module.viewModel.WalkViewModel",
                        "getStepExchangeAward", adShowType);
                break;
            case 13:
                // Passes adStyleId and then adTypeId, which from onRequestVideo are reward and
                // then taskId.
                ARouteHelper.invoke("com.obvadex.lottery.viewModel.LotteryViewModel", "videoFinished",
                        adStyleId, adTypeId);
                break;
            case 18:
                // The order is the reverse of case 13: adTypeId then adStyleId, meaning taskId
                // then reward.
                ARouteHelper.invoke("com.obvadex.lottery.viewModel.LotteryViewModel", "videoFuFinished",
                        adTypeId, adStyleId);
                break;
            case 15:
                //心跳红包
                RedPacketManager.getInstance().onHeartDraw();
                break;
            case 19:
                //wifi界面
                ARouteHelper.invoke("com.red.packet.com.obvadex.gamehome.viewmodel.WifiRedPacketViewModel",
                        "getReceiveRedPacket", adTypeId);
        }
    }

    public static void onRequestVideo(FragmentActivity baseActivity, String titleName, int adStyleId, int adTypeId,
                                      int adShowType, String onEventData) {
        RequestInfo requestInfo = new RequestInfo("90612");
        AdLoadManager.getInstance().loadRewardVideo(baseActivity, false, false, requestInfo, new AdVideoListener() {
            // Starts false for each request and is set by onRewardVerify; only a true value at
            // close time grants the double reward.
            private boolean mIsRewardVerify = false;

            @Override
            public void onAdShow() {
                if (!TextUtils.isEmpty(onEventData)) {
                    AnalysisUtils.onEvent(baseActivity, String.format("%s_video", onEventData));
                }
            }

            @Override
            public void onAdClose() {
                LogUtils.log("广告关闭了");
                //上报视频广告观看成功
                onAdReport();
                if (!TextUtils.isEmpty(onEventData)) {
                    AnalysisUtils.onEvent(baseActivity, String.format("%s_video_finish", onEventData));
                }
                Log.i("AdStartActivity", "onAdClose: " + mIsRewardVerify);
                // If verification never arrived or was false, the report and analytics still run,
                // but no double reward is requested.
                if (mIsRewardVerify) {
                    // 11 doubles walk gold and 19 doubles the wifi red packet; other show types
                    // get nothing.
                    switch (adShowType) {
                        case 11:
                            //双倍金币领取
                            ARouteHelper.invoke("com.walk.module.viewModel.WalkViewModel", "goldDouble", adTypeId);
                            break;
                        case 19:
                            //wifi界面领取红包双返
                            ARouteHelper.invoke("com.red.packet.com.obvadex.gamehome.viewmodel.WifiRedPacketViewModel",
                                    "goldDouble", adTypeId);
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.log("广告出错啦" + msg);
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                mIsRewardVerify = rewardVerify;
            }
        });
    }

    public static void giveUpDouble(FragmentActivity baseActivity, String titleName, int adStyleId, int adTypeId,
                                    int adShowType, String onEventData) {
        // Only show type 11 has a give-up action; every other value returns without doing
        // anything.
        switch (adShowType) {
            case 11:
                //放弃双倍领取
                ARouteHelper.invoke("com.walk.module.viewModel.WalkViewModel", "giveUpRefresh");
        }
    }
}
