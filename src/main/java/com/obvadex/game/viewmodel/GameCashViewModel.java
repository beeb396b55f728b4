/*
 * A thin view model that passes each request straight to its GameCashModel. It returns the model's
 * LiveData for cash info, cash records and the withdrawal result, so callers observe whatever the
 * model posts.
 */
package com.obvadex.game.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.base.viewmodel.BaseLiveDataViewModel;
import com.obvadex.game.model.GameCashModel;
import com.obvadex.game.bean.GameCashInfo;
import com.obvadex.game.bean.GameCashRecord;

import java.util.ArrayList;

public class GameCashViewModel extends BaseLiveDataViewModel<GameCashModel> {
    @Override
    public GameCashModel createModel() {
        return new GameCashModel();
    }

    public MutableLiveData<GameCashInfo> getCashInfo() {
        return mModel.fetchCashInfo();
    }

    public MutableLiveData<ArrayList<GameCashRecord>> getCashRecord() {
        return mModel.fetchCashRecords();
    }

    /**
     * rewardId is passed to the model unchanged.
     */
    public MutableLiveData<Boolean> getCashDraw(int rewardId) {
        // The result reports only success or failure, as a Boolean.
        return mModel.withdraw(rewardId);
    }
}
