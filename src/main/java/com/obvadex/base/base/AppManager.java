/*
 * Singleton that keeps the app's activities in creation order; App's lifecycle callbacks add and
 * remove them, and finishAllActivity ends them all.
 */
package com.obvadex.base.base;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of the app's running activities (kept by App), so that all can be finished at exit.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : activityStack) {
            // Activities already finishing are skipped; the stack is cleared right after, so their
            // later onDestroy removals find nothing.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
