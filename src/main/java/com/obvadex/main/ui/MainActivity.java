/*
 * Hosts the app's main screen. onCreate adapts screen density and builds a pager with a single
 * fragment obtained from the router. It wires a bottom navigation controller to that pager, then
 * starts config fetches, router binding, a reward-video preload and an update check. Tab selection
 * recolours the status bar through toggleStatusBar. onResume and onPause forward calls to the
 * "/dialog/dialogPage" service, and onResume may open ReceiveAwardsActivity for a logged-out new
 * user. A second back press within two seconds finishes every tracked activity, and onDestroy
 * unbinds from the router and resets the start model to -1.
 */
package com.obvadex.main.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dn.drouter.ARouteHelper;
import com.dn.sdk.AdLoadManager;
import com.dn.sdk.bean.RequestInfo;
import com.obvadex.base.activity.MvvmBaseActivity;
import com.obvadex.base.base.App;
import com.obvadex.base.base.AppManager;
import com.obvadex.base.storage.MmkvHelper;
import com.obvadex.base.viewmodel.BaseViewModel;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.common.density.DensityHelper;
import com.obvadex.common.updatedialog.UpdateManager;
import com.obvadex.main.R;
import com.obvadex.main.adapter.MainPageAdapter;
import com.obvadex.common.AppGlobalConfigManager;
import com.obvadex.main.config.AppConfigLoader;
import com.obvadex.main.databinding.MainActivityMainBinding;
import com.obvadex.utilslibrary.analysis.AnalysisEvents;
import com.obvadex.utilslibrary.analysis.AnalysisUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

/**
 * 主页
 */
public class MainActivity extends MvvmBaseActivity<MainActivityMainBinding, BaseViewModel> {

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always take the toast branch.
     */
    private long mInterval = 0L;

    private NavigationController mNavigationController;

    private List<Fragment> fragments;

    private MainPageAdapter adapter;


    /**
     * Writes false under the "first" key in MMKV each time this entry point is used, before the
     * activity is launched.
     */
    public static void start(Context context) {
        MmkvHelper.getInstance().getMmkv().encode("first", false);
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Placed ahead of super.onCreate, so the density change for a 375 design width is already
        // in effect when the base activity's setup runs.
        DensityHelper.adapt(this, 375);
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.common_them).navigationBarColor(R.color.white)
                .statusBarDarkFont(true).fitsSystemWindows(true).init();
        // initFragment must run before initView, because initView hands the adapter built there to
        // the pager; in the other order the pager would get a null adapter.
        initFragment();
        initView(0);

        AppConfigLoader.routeToLogin();
        AppConfigLoader.fetchAdPopupConfig();
        AppConfigLoader.fetchYsdkConfig();
        AppGlobalConfigManager.fetchConfig();
        // Binds under this class name; onDestroy unbinds with the same string, so the two must
        // stay identical.
        ARouteHelper.bind("com.obvadex.main.ui.MainActivity", this);
        ARouteHelper.routeAccessServiceForResult("/dialog/dialogPage", "redPacket", this);
        //广告预加载
        AdLoadManager.getInstance().cacheRewardVideo(this, new RequestInfo("REWARD_VIDEO_AD_ID"), null);

        //更新配置
        UpdateManager.getInstance().checkUpdate(this, false);

    }

    /**
     * 初始化底部导航以及fragmentView
     */
    private void initView(int position) {
        int homeColor = getResources().getColor(R.color.common_them);
        int normalColor = getResources().getColor(R.color.common_AEAEAE);
        // Only one item, "走路", is added, so the controller holds a single tab, and its bar is
        // hidden right after build.
        mNavigationController = viewDataBinding.bottomView.material()
                .addItem(R.drawable.main_home, "走路", homeColor)
                .setDefaultColor(normalColor)
                .enableAnimateLayoutChanges()
                .build();
        mNavigationController.hideBottomLayout();
        viewDataBinding.cvContentView.setOffscreenPageLimit(1);
        viewDataBinding.cvContentView.setAdapter(adapter);

        // setCurrentItem runs after the link, so the starting page is selected through it;
        // onCreate passes 0.
        mNavigationController.setupWithViewPager(viewDataBinding.cvContentView);
        viewDataBinding.cvContentView.setCurrentItem(position);
        mNavigationController.addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                // Each selection change recolours the status bar for the newly selected index.
                toggleStatusBar(index);
            }
        });

        // Marks the main screen as started with model 2; the exit branch of onBackPressed and
        // onDestroy set it back to -1.
        App.getInstance().setStartModel(2);
    }

    /**
     * 修改状态栏颜色
     */
    private void toggleStatusBar(int index) {
        // Indices 0 and 3 use the theme colour, and 1 also logs the challenge-tab event. Index 2
        // turns fitsSystemWindows off so content draws under the status bar, and any other index
        // leaves the bar unchanged.
        switch (index) {
            case 0:
                ImmersionBar.with(this).statusBarColor(R.color.common_them)
                        .navigationBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
                break;
            case 1:
                AnalysisUtils.onEvent(this, AnalysisEvents.TAB_CHALLENGE);
                ImmersionBar.with(this).statusBarColor(R.color.change_top_color)
                        .navigationBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
                break;
            case 2:
                ImmersionBar.with(this).statusBarColor(R.color.coupon_theme)
                        .navigationBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(false).init();
                break;
            case 3:
                ImmersionBar.with(this).statusBarColor(R.color.common_them)
                        .navigationBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
                break;
            default:
                break;
        }

    }

    private void initFragment() {
        fragments = new ArrayList<>();
        //游戏页面
        Fragment fragment = (Fragment) ARouter.getInstance().build("/game/gameHomeFragment").navigation();
        fragments.add(fragment);
        // With BEHAVIOR_SET_USER_VISIBLE_HINT, fragments get setUserVisibleHint calls on page
        // change instead of having their lifecycle capped at STARTED while off screen.
        adapter = new MainPageAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        adapter.setFragments(fragments);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_main;
    }

    @Override
    protected int getBindingVariable() {
        // Returning 0 here and null from getViewModel means this screen binds no variable and uses
        // no view model.
        return 0;
    }

    @Override
    protected BaseViewModel getViewModel() {
        return null;
    }

    /**
     * 福利页面
     */
    public void onWelfareItemView() {
        // The null checks let this be called before the binding exists; index 2 is passed to the
        // pager as given.
        if (viewDataBinding != null && viewDataBinding.cvContentView != null) {
            viewDataBinding.cvContentView.setCurrentItem(2);
        }
    }

    /**
     * 闯关页面
     */
    public void onChallengeItemView() {
        if (viewDataBinding != null && viewDataBinding.cvContentView != null) {
            viewDataBinding.cvContentView.setCurrentItem(1);
        }
    }

    /**
     * 主页面
     */
    public void onHomeItemView() {
        if (viewDataBinding != null && viewDataBinding.cvContentView != null) {
            viewDataBinding.cvContentView.setCurrentItem(0);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: presses at t=10000 and t=11500 differ by 1500, which is below 2000, so the
        // second press exits. A press at t=13000 instead shows the toast again and sets mInterval
        // to 13000.
        if (System.currentTimeMillis() - mInterval < 2000) {

            App.getInstance().setStartModel(-1);
            AnalysisUtils.onEvent(this, AnalysisEvents.EXIT_APP);
            // Finishes every activity AppManager tracks, then this one as well.
            AppManager.getInstance().finishAllActivity();
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "再按一次退出！", Toast.LENGTH_SHORT).show();
            mInterval = System.currentTimeMillis();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ARouteHelper.routeAccessService("/dialog/dialogPage", "onRedPacketPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call to the same service, which sends "onRedPacketPause".
        ARouteHelper.routeAccessService("/dialog/dialogPage", "onRedPacketResume");
        //新用户福利通知
        newcomerWelfare();
    }

    /**
     * 新用户福利: 根据UserInfoBean对象来判断,如果登录了则不再处理后续
     */
    public void newcomerWelfare() {
        // Opens ReceiveAwardsActivity only when no user is logged in and the stored user info
        // marks a new user. Since this runs from onResume, it fires on every resume while both
        // conditions hold.
        if (!LoginHelp.getInstance().isLogin()
                && LoginHelp.getInstance().getUserInfoBean().isIsNew()) {
            this.startActivity(new Intent(this, ReceiveAwardsActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds with the same key used in onCreate, before the base class teardown.
        ARouteHelper.unBind("com.obvadex.main.ui.MainActivity");
        ImmersionBar.destroy(this, null);
        App.getInstance().setStartModel(-1);
        super.onDestroy();
    }
}
