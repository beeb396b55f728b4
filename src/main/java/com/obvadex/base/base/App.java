/*
 * Application entry point whose onCreate stores itself as the global instance and hands its
 * context to ContextHolder. It then starts ARouter with two routes, initializes MMKV, tracks
 * activities in AppManager, and finally starts the ad SDK through AdLoadManager. These steps run
 * before any activity is created, so later code finds MMKV and the routes ready.
 */
package com.obvadex.base.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dn.sdk.AdLoadManager;
import com.obvadex.game.GameFragment;
import com.obvadex.game.ui.GameCashActivity;
import com.obvadex.utilslibrary.base.ContextHolder;
import com.tencent.mmkv.MMKV;

/**
 * The application: sets up the app-wide helpers and keeps AppManager's stack of running
 * activities.
 */
public class App extends Application {
    private static App instance;
    private int startModel;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance returns this for everything started below.
        instance = this;
        ContextHolder.setContext(this);
        ARouter.init(this);
        // Maps the two route paths to the game fragment and the cash activity, so they can be
        // reached by path.
        ARouter.getInstance().register("/game/gameHomeFragment", GameFragment.class);
        ARouter.getInstance().register("/cash/gradeWithdrawActivity", GameCashActivity.class);
        MMKV.initialize(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each activity joins AppManager's stack when created and leaves it when
                // destroyed, so the stack holds the live ones.
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getInstance().removeActivity(activity);
            }
        });
        AdLoadManager.getInstance().init(this);
    }

    /**
     * How the app was started: 2 while the main screen is up, -1 once it is left.
     */
    public void setStartModel(int startModel) {
        this.startModel = startModel;
    }
}
