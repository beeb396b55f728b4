/*
 * Process-wide singleton holding one integer run status, which stays 0 until setAppStatus is first
 * called.
 */
package com.obvadex.base.base;

/**
 * The app's run status; -1 once the game is left.
 */
public class AppStatusManager {
    private static final AppStatusManager INSTANCE = new AppStatusManager();
    private int appStatus;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
