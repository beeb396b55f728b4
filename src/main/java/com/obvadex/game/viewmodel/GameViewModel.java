/*
 * Serves the game screen: most methods forward to GameRewardModel and return its LiveData
 * unchanged. Local helpers split the level list into pages of ten and find the page that holds the
 * current level. Another turns a closed rewarded video into a Boolean, and a shared click listener
 * routes the settings button. hasTicket, getUnityRedPacketValue and videoUpload return nothing, so
 * their results can reach callers only through the model.
 */
package com.obvadex.game.viewmodel;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.dn.drouter.ARouteHelper;
import com.dn.sdk.listener.AdVideoListener;
import com.obvadex.base.viewmodel.BaseLiveDataViewModel;
import com.obvadex.game.R;
import com.obvadex.game.model.GameRewardModel;
import com.obvadex.game.bean.ActionBean;
import com.obvadex.game.bean.GameGetCouponBean;
import com.obvadex.game.bean.LevelBean;
import com.obvadex.game.bean.LevelBean.LevelData;
import com.obvadex.game.bean.PassRewardBean;
import com.obvadex.game.bean.UserAccountBean;
import com.obvadex.game.manager.AdManager;

import java.util.ArrayList;
import java.util.List;

public class GameViewModel extends BaseLiveDataViewModel<GameRewardModel> {
    /**
     * Page size shared by getLevelList and getCurrentLevelPosition; both divide by it and round
     * up.
     */
    private final int PAGE_ITEM_NUM = 10;
    /**
     * Stored for callers to read; no method shown here uses it.
     */
    protected LifecycleOwner lifecycleOwner;

    @Override
    public GameRewardModel createModel() {
        return new GameRewardModel();
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public MutableLiveData<UserAccountBean> getUserAccount() {
        return mModel.fetchUserAccount();
    }

    public MutableLiveData<LevelBean> getLevelData() {
        return mModel.fetchLevel();
    }

    public MutableLiveData<PassRewardBean> getPassReward(int type) {
        return mModel.doubleGoldCoins(type);
    }

    public MutableLiveData<Integer> openTreasure(int type) {
        return mModel.openBox(type);
    }

    public MutableLiveData<Integer> updateLevel(int level) {
        return mModel.updateUserStage(level);
    }

    /**
     * Builds the pages in reverse, so page 0 holds the last levels. With 25 items pageCount is 3:
     * i=0 takes 20..25 (end clamped from 30), i=1 takes 10..20, and i=2 takes 0..10. An empty list
     * yields an empty page list. Each page is a subList view backed by the input list, not a copy,
     * and the result is posted rather than set.
     */
    public MutableLiveData<List<List<LevelData>>> getLevelList(List<LevelData> levelDataList) {
        MutableLiveData<List<List<LevelData>>> levelListLiveData = new MutableLiveData<>();
        int pageCount;
        if (levelDataList.size() % PAGE_ITEM_NUM == 0) {
            pageCount = levelDataList.size() / PAGE_ITEM_NUM;
        } else {
            pageCount = levelDataList.size() / PAGE_ITEM_NUM + 1;
        }
        List<List<LevelData>> pages = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            int from = (pageCount - i - 1) * PAGE_ITEM_NUM;
            int to = from + PAGE_ITEM_NUM;
            if (to > levelDataList.size()) {
                to = levelDataList.size();
            }
            pages.add(levelDataList.subList(from, to));
        }
        levelListLiveData.postValue(pages);
        return levelListLiveData;
    }

    /**
     * 获取当前关卡所在的页
     */
    public int getCurrentLevelPosition(LevelBean levelBean) {
        // Rounds currentLevel / 10 up to give a one-based page number: level 10 gives 1, level 11
        // gives 2, and level 0 gives 0.
        int currentLevel = levelBean.currentLevel;
        int page = 0;
        if (currentLevel % PAGE_ITEM_NUM == 0) {
            page = currentLevel / PAGE_ITEM_NUM;
        } else {
            page = currentLevel / PAGE_ITEM_NUM + 1;
        }
        return page;
    }

    public MutableLiveData<Boolean> loadVideo(FragmentActivity activity) {
        // Starts as false and becomes true only in onAdClose. An ad error leaves it false, so
        // observers see no change on failure.
        MutableLiveData<Boolean> result = new MutableLiveData<>(false);
        AdManager.showRewardVideo(activity, new AdVideoListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onAdClose() {
                result.postValue(true);
            }
        });
        return result;
    }


    // 是否存在抽奖券
    public void hasTicket(int type) {
        mModel.fetchCouponStatus(type);
    }

    // 抽取抽奖碎片
    public MutableLiveData<GameGetCouponBean> getRewardCoupon(int type) {
        return mModel.drawCoupon(type);
    }

    /**
     * 收集金币
     */
    public void getUnityRedPacketValue() {
        mModel.collectGold();
    }

    /**
     * 获取活动位
     */
    public synchronized MutableLiveData<ActionBean> getActionList() {
        return mModel.fetchActionList();
    }

    public void videoUpload() {
        mModel.watchLevelVideo();
    }
    /**
     * The view's context is cast to Activity; a non-Activity context throws, the exception is
     * caught and printed, and the click is ignored. Only the st_set id does anything, routing to
     * /set/Set.
     */
    public View.OnClickListener viewClick = v -> {
        Activity activity = null;
        try {
            activity = (Activity) v.getContext();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity == null) {
            return;
        }
        if (v.getId() == R.id.st_set) {
            ARouteHelper.routeSkip("/set/Set");
        }
    };

}
