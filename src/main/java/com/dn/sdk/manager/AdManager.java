/*
 * A process-wide singleton that holds objects passed between SDK components: the current Activity,
 * queues of ad widgets and views, one reward-video listener and one RewardAdapter. The listener
 * and the adapter are read through take methods that remove the value as they return it, so each
 * stored value is handed out at most once. The queues are consumed first in, first out. No locking
 * guards the collections themselves.
 */
package com.dn.sdk.manager;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

import com.dn.sdk.bean.AdInfo;
import com.dn.sdk.lib.reward.RewardAdapter;
import com.dn.sdk.listener.AdVideoListener;
import com.dn.sdk.widget.AdWidget;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 管理sdk运行过程中的中间数据传递
 */
public class AdManager {
    private final String videoListenerKey = "com.dn.sdk.listener.AdVideoListener";
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile AdManager instance;
    /**
     * Holds at most one Activity, always under key 0, so setActivity replaces any earlier one.
     */
    private SparseArray<Activity> activities = new SparseArray<>();
    public LinkedList<AdWidget> adWidgets = new LinkedList<>();
    /**
     * Each of these maps is keyed by a single constant, so it holds at most one value, and a
     * second put replaces the first.
     */
    private Map<String, AdVideoListener> videoListeners = new HashMap<>(1);
    private Map<String, AdInfo> adInfoMap = new HashMap<>();
    private Map<String, RewardAdapter> videoNatives = new HashMap<>(1);
    public LinkedList<View> views = new LinkedList<>();
    private AdManager() {

    }


    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public void addAdWidgets(List<AdWidget> widgets) {
        if (widgets != null) {
            // Widgets are appended to the tail so they keep their list order, and a null list is
            // ignored.
            for (AdWidget adWidget : widgets) {
                adWidgets.addLast(adWidget);
            }
        }
    }


    // 激励视频监听
    public void setVideoListener(AdVideoListener adVideoListener) {
        videoListeners.put(videoListenerKey, adVideoListener);
    }

    /**
     * Returns the listener and removes it, so a second call returns null until setVideoListener
     * runs again.
     */
    public AdVideoListener takeVideoListener() {
        return videoListeners.remove(videoListenerKey);
    }

    public void setActivity(Activity activity) {
        activities.put(0, activity);
    }

    public Activity getActivity() {
        // Returns null when no Activity has been set.
        return activities.get(0, null);
    }


    public void setVideoNative(RewardAdapter videoNtv) {
        videoNatives.put("com.dn.sdk.lib.ad.VideoNative", videoNtv);
    }

    public boolean hasVideoNative() {
        return videoNatives.containsKey("com.dn.sdk.lib.ad.VideoNative");
    }

    public RewardAdapter takeVideoNative() {
        return videoNatives.remove("com.dn.sdk.lib.ad.VideoNative");
    }

    /**
     * Discards the stored adapter by taking it and ignoring the result.
     */
    public void clearVideoNative() {
        takeVideoNative();
    }


    public int getViewCount() {
        return views.size();
    }

    public void addViews(List<View> newViews) {
        if (newViews == null) {
            return;
        }
        for (View v : newViews) {
            views.addLast(v);
        }
    }
    public View pollView() {
        // Takes from the head, so views come out in the order addViews appended them, and returns
        // null when the queue is empty.
        return views.poll();
    }

}
