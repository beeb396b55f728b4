/*
 * Hosts a Unity player inside an Android activity and connects it to the app's ads, routing,
 * analytics and YsdkHelper login flow. initView creates the player and preloads it into flUnity3d.
 * It also schedules a 4-second check that unloads the player again unless showUnity3D has set
 * gameRunning by then. Tapping load plays the cloud enter animation, shows the player and waits on
 * unityLoaded to hide the clouds. Public methods such as playGame, watchVideo, withd and
 * onUnityQuit hop to the UI thread, and results go back to the game through UnitySendMessage on
 * GAME_OBJECT_NAME, while lifecycle, memory, key and touch callbacks are forwarded to the player.
 */
package com.obvadex.game;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.dn.drouter.ARouteHelper;
import com.dn.sdk.AdLoadManager;
import com.dn.sdk.bean.RequestInfo;
import com.obvadex.base.activity.MvvmBaseLiveDataActivity;
import com.obvadex.base.base.AppManager;
import com.obvadex.base.base.AppStatusManager;
import com.obvadex.base.base.DataBindingVars;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.common.contract.PublicHelp;
import com.obvadex.common.contract.UserInfoBean;
import com.obvadex.common.density.DensityHelper;
import com.obvadex.game.databinding.GameActivityBinding;
import com.obvadex.game.manager.AdManager;
import com.obvadex.game.manager.AdVideoWrapperListener;
import com.obvadex.game.ui.GameCashActivity;
import com.obvadex.game.util.AnimationListener;
import com.obvadex.game.util.ViewAnimator;
import com.obvadex.game.viewmodel.GameViewModel;
import com.obvadex.game.ysdk.YsdkCallback;
import com.obvadex.game.ysdk.YsdkHelper;
import com.obvadex.utilslibrary.analysis.AnalysisEvents;
import com.obvadex.utilslibrary.analysis.AnalysisUtils;
import com.obvadex.utilslibrary.utils.AccountUtils;
import com.obvadex.utilslibrary.utils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

/**
 * 游戏activity
 */
public class GameActivity extends MvvmBaseLiveDataActivity<GameActivityBinding, GameViewModel> implements YsdkCallback, IUnityPlayerLifecycleEvents {
    /**
     * Receiver object name used by every UnitySendMessage call in this class.
     */
    private final String GAME_OBJECT_NAME = "SDKManager";
    private UnityPlayer mUnityPlayer;
    /**
     * True from showUnity3D until exitUnity3D; read by the back key handling and by the delayed
     * preload check.
     */
    private boolean gameRunning = false;
    /**
     * Starts false and is set true by playGame; loadUnity3D observes it, and because LiveData
     * hands a newly added observer its current value, a true posted before observing still fires.
     */
    private volatile MutableLiveData<Boolean> unityLoaded = new MutableLiveData<>(false);
    /**
     * Time of the last back press that showed the exit toast; the initial 0 makes the first press
     * always show the toast.
     */
    private long mInterval = 0;
    private ImageView ivCloud1;
    private ImageView ivCloud2;
    private ImageView ivCloud3;
    //游戏金额
    private String money = "0";
    //当前选中等级
    private int currentLevel = 1;

    private static final long CASUAL_CLICK_TIME_INTERVAL = 1500;
    long upClickTime = 0;
    private boolean hasRank = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GameActivity.class));
    }

    /**
     * 获取布局 id
     *
     * @return 布局id
     */
    @Override
    protected int getLayoutId() {
        // Besides returning the layout id, this adapts screen density against a 375-wide design
        // and sets up the immersive system bar.
        DensityHelper.adapt(this, 375.0F);
        ImmersionBar.with(this).init();
        return R.layout.game_activity;
    }

    /**
     * 获取 绑定 绑定到xml里面的参数
     *
     * @return 属性结合
     */
    @Override
    protected DataBindingVars getDataBindingVars() {
        // clickProxy is how the layout's load click reaches onLoadClick and so loadUnity3D.
        return new DataBindingVars()
                .addBindingParam(BR.vm, mViewModel)
                .addBindingParam(BR.clickProxy, new LoadClickHandler());
    }

    /**
     * Set while a cloud exit animation runs so hideCloud does not start a second one; cleared in
     * onAnimationEnd.
     */
    private volatile boolean cloudHasHide = false;

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        // The activity itself receives the YsdkCallback results handled at the end of this class.
        YsdkHelper.init(this, this);
        ivCloud1 = mDataBinding.ivCloud1;
        ivCloud2 = mDataBinding.ivCloud2;
        ivCloud3 = mDataBinding.ivCloud3;

        RequestInfo requestInfo = new RequestInfo("90604");
        AdLoadManager.getInstance().loadNewsFeedTemplate(this, requestInfo, null);
        //路由注册
        ARouteHelper.bind(this);
        // Passing this registers the activity for onUnityPlayerUnloaded and onUnityPlayerQuitted.
        mUnityPlayer = new UnityPlayer(this, this);
        mUnityPlayer.requestFocus();
        AdLoadManager.getInstance().initGroMore();
        mViewModel.setLifecycleOwner(this);
        //未开通ysdk
        if (!PublicHelp.getInstance().isYsdkOpen()) {
            mDataBinding.loadView.startLoading();
        }
        // Attaches and resumes the player now so the engine starts before the user taps load. The
        // delayed exitUnity3D() then pauses and detaches it, unless the game is shown by then.
        proLoadUnity3D();
        YsdkHelper.onViewReady();
    }

    /**
     * Bound as clickProxy in getDataBindingVars so a click in the layout calls loadUnity3D.
     */
    public class LoadClickHandler {

        public void onLoadClick(View view) {
            loadUnity3D();
        }
    }

    private void hideCloud() {
        if (!cloudHasHide) {
            cloudHasHide = true;
            ViewAnimator.playExitAnimation(ivCloud1, ivCloud2, ivCloud3, new AnimationListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mDataBinding.ivCloud1.setVisibility(View.GONE);
                    mDataBinding.ivCloud2.setVisibility(View.GONE);
                    mDataBinding.ivCloud3.setVisibility(View.GONE);
                    cloudHasHide = false;
                }
            });
        }
    }

    /**
     * load unity3d
     */
    private void loadUnity3D() {
        // The player is shown only after the clouds finish entering, and the clouds leave only
        // once unityLoaded turns true.
        ViewAnimator.playEnterAnimation(ivCloud1, ivCloud2, ivCloud3, new AnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                LogUtils.debug("chyy=======loadUnity3D======loadUnity3D");
                showUnity3D();
                // If playGame has already posted true, this observer fires right away; while the
                // value is false the clouds stay in place.
                unityLoaded.observe(GameActivity.this, this::onUnityLoaded);
            }

            private void onUnityLoaded(Boolean loaded) {
                if (loaded) {
                    hideCloud();
                }
            }
        });

    }

    /**
     * load unity3d
     */
    private void proLoadUnity3D() {
        LogUtils.debug("chyy===currentLevel: " + currentLevel);
        mDataBinding.flUnity3d.setVisibility(View.VISIBLE);
        mUnityPlayer.resume();
        mDataBinding.flUnity3d.addView(mUnityPlayer);
        //提前加载
        mDataBinding.flUnity3d.postDelayed(() -> {
            // isDestroyed keeps this late callback from pausing a player already destroyed in
            // onDestroy; a game that showUnity3D has started is left running.
            if (!gameRunning && !isDestroyed()) exitUnity3D();
        }, 4 * 1000);
    }

    /**
     * 显示unity3d画面
     */
    public void showUnity3D() {
        // Clears flUnity3d first because the preload may have left the player attached, and adding
        // a view that already has a parent throws.
        mDataBinding.flUnity3d.removeAllViews();
        mDataBinding.flUnity3d.setVisibility(View.VISIBLE);
        mUnityPlayer.resume();
        mDataBinding.flUnity3d.addView(mUnityPlayer);
        LogUtils.debug("chyy===currentLevel: " + currentLevel);
        gameRunning = true;
    }

    /**
     * 释放unity3d
     */
    public void exitUnity3D() {
        // Pausing before detaching keeps the engine idle while hidden; showUnity3D resumes and
        // reattaches it. Called from the back key, the preload timeout, onUnityQuit and
        // YSDKonFailView.
        mUnityPlayer.pause();
        mDataBinding.flUnity3d.removeAllViews();
        mDataBinding.flUnity3d.setVisibility(View.GONE);
        gameRunning = false;
        YsdkHelper.onGameExit();
    }

    public void playGame() {
        // postValue rather than setValue lets this run off the main thread; setHeadUrl then sends
        // the login data from the UI thread.
        unityLoaded.postValue(true);
        LogUtils.debug("chyy=============playGame");
        runOnUiThread(this::setHeadUrl);
    }

    /**
     * 观看完整视屏
     */
    public void watchVideo(String obj) {
        // obj is only logged; the reward video is shown from the UI thread.
        LogUtils.debug("chyy==obtainProp:  " + obj);
        runOnUiThread(() -> AdManager.showRewardVideo(this, new AdVideoWrapperListener() {
            @Override
            public void onRewardVerify(boolean rewardVerify) {
                super.onRewardVerify(rewardVerify);
                AnalysisUtils.onEvent(GameActivity.this, "video_conduct", "");
            }

            @Override
            public void onAdClose() {
                // On close the view model uploads the view and the game receives "1"; on error it
                // receives "0", and a web page return in onActivityResult sends "2" to the same
                // method.
                mViewModel.videoUpload();
                UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, "returnWTresults", "1");
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, "returnWTresults", "0");
            }
        }));
    }

    /**
     * Only "7", "8" and "9" show an ad; other values do nothing. adType must not be null.
     */
    public void tunedupPlaqueOrBann(String adType) {
        LogUtils.debug("chyy==obtainProp:  " + adType);
        runOnUiThread(() -> {
            if (adType.equals("7")) {//bann 广告
                AdManager.showBannerAd(GameActivity.this);

            } else if (adType.equals("8")) {//插屏广告
                AdManager.showInterstitialAd(GameActivity.this);
            } else if (adType.equals("9")) {//信息流广告
                AdManager.showNewsFeedAd(GameActivity.this);
            }
        });
    }

    public void closeTempView() {
        LogUtils.debug("chyy==closeTempView:");
        runOnUiThread(() -> {
            // Searches only the window's content view; when no view with temp_id_layout is
            // attached, nothing is removed.
            ViewGroup contentView = getWindow().getDecorView().findViewById(android.R.id.content);
            LinearLayout tempVIew = contentView.findViewById(R.id.temp_id_layout);
            LogUtils.debug("tempVIew=" + tempVIew);
            if (tempVIew != null) {
                tempVIew.removeAllViews();
                contentView.removeView(tempVIew);
            }
        });
    }

    public void openUserAgreem() {
        LogUtils.debug("chyy==openUserAgreem:  ");
        runOnUiThread(() -> {
            final Bundle bundle = new Bundle();
            bundle.putString("url", "https://static.example/ad-material/file/3d650c0c8c0ddf259ffe60cd0002bb1d.html");
            bundle.putString("title", "用户协议");
            // Request code 1001 makes onActivityResult send returnWTresults "2" to the game when
            // the page closes.
            ARouteHelper.routeSkipForResult(GameActivity.this, "/web/webActivity", bundle, 1001);
        });
    }

    public void openPrivacyPol() {
        LogUtils.debug("chyy==openPrivacyPol:  ");
        runOnUiThread(() -> {
            final Bundle bundle = new Bundle();
            bundle.putString("url", "https://static.example/ad-material/file/07f0412d9aa914e933f7ed0bcbd19972.html");
            bundle.putString("title", "隐私政策");
            // Uses the same request code as openUserAgreem, so returning from this page also sends
            // "2".
            ARouteHelper.routeSkipForResult(GameActivity.this, "/web/webActivity", bundle, 1001);
        });

    }

    public void withd(String obj) {
        // obj is only logged; when the cash screen returns, request code 101 makes
        // onActivityResult send withdComps.
        LogUtils.debug("chyy==withd:  " + obj);
        runOnUiThread(() -> {
            Intent intent = new Intent(this, GameCashActivity.class);
            startActivityForResult(intent, 101);
        });
    }

    public void onEventName(String eventName) {
        LogUtils.debug("chyy==onEventName:  " + eventName);
        // eventName is used as both the event name and its value.
        runOnUiThread(() -> AnalysisUtils.onEvent(this, eventName, eventName));
    }

    public void setHeadUrl() {
        // Sends token, head image, user id and a false httpDebug flag as one JSON string to the
        // game's loadGame. Nothing is sent while no user info is stored, yet
        // YsdkHelper.onGameStart still runs after the try, even if building the JSON throws.
        try {
            UserInfoBean userInfoBean = LoginHelp.getInstance().getUserInfoBean();
            if (userInfoBean != null) {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("token", AccountUtils.getToken(""));
                jsonObj.put("headImg", userInfoBean.getHeadImg());
                jsonObj.put("httpDebug", false);
                jsonObj.put("userId", AccountUtils.getUserId());
                UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, "loadGame", jsonObj.toString());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        YsdkHelper.onGameStart();
    }


    public void onUnityQuit() {
        // Hops to the UI thread because exitUnity3D changes views.
        runOnUiThread(this::exitUnity3D);
    }

    @Override
    public void onUnityPlayerUnloaded() {
        // Sends the whole task to the background instead of finishing the activity.
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return the newest intent before the player
        // receives it.
        this.setIntent(intent);
        mUnityPlayer.newIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed before super.onDestroy; app status -1 is the same value
        // onBackPressed sets on exit.
        mUnityPlayer.destroy();
        AppStatusManager.getInstance().setAppStatus(-1);
        super.onDestroy();
        ARouteHelper.unBind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: it first closes a running game and finishes the activity only
        // when no game is shown, while other keys go to the player.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (gameRunning) {
                exitUnity3D();
            } else {
                finish();
            }
            return true;
        }
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level is passed on; other trim levels leave the player alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {

            mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to the player; others take the normal route through
        // onKeyDown and onKeyUp, which inject them too.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onBackPressed() {
        //如果两次按下的时间差小于2秒，则退出程序
        if (System.currentTimeMillis() - mInterval < 2000) {
            AppStatusManager.getInstance().setAppStatus(-1);
            AnalysisUtils.onEvent(this, AnalysisEvents.EXIT_APP);
            AppManager.getInstance().finishAllActivity();
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "再按一次退出！", Toast.LENGTH_SHORT).show();
            mInterval = System.currentTimeMillis();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.info("requestCode=AA=" + requestCode + "== 101 && resultCode" + resultCode + " == 102");
        // 101 answers the cash screen started by withd and 1001 the web pages; every result,
        // whatever its code, is then passed to YsdkHelper.
        if (requestCode == 101) {
            runOnUiThread(() -> UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, "withdComps", ""));
        } else if (requestCode == 1001) {
            runOnUiThread(() -> UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, "returnWTresults", "2"));
        }
        YsdkHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Counterpart of the check in initView: with the SDK open, the loading view starts here once
     * real-name verification passes, and otherwise a guest login is started.
     */
    @Override
    public void YSDKisRealNameVerify(boolean isRealNameVerify) {
        //已实名认证则开始加载
        if (isRealNameVerify) {
            mDataBinding.loadView.startLoading();
        } else {
            //游客登录
            YSDKApi.login(ePlatform.Guest);
        }
    }

    @Override
    public void YSDKexitGame() {
        finish();
    }

    @Override
    public void YSDKshowToastTips(String message) {

    }

    @Override
    public void YSDKonFailView() {
        // A failure reported by the SDK closes the game view through the same path as the back
        // key.
        exitUnity3D();
    }
}
