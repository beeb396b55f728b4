/*
 * Binds each cash option to a data-bound item layout and keeps a single selection across the list,
 * publishing the chosen option through selectedBean. A binding is created once per view holder,
 * and convert fills it for each row. While binding, convert re-posts any item already marked
 * selected, so observers learn the initial choice when rows are drawn. A click on an unselected
 * row moves the selected flag and posts the clicked bean.
 */
package com.obvadex.game.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvadex.game.R;
import com.obvadex.game.bean.GameCashBean;
import com.obvadex.game.databinding.GameCashItemLayoutBinding;

import java.util.List;

/**
 * @desc : 体现页面adapter
 */
public class GameCashAdapter extends BaseQuickAdapter<GameCashBean, BaseViewHolder> {

    /**
     * The page observes this; postValue lets it be set from any thread, and if several posts land
     * before delivery only the last one reaches observers.
     */
    public MutableLiveData<GameCashBean> selectedBean = new MutableLiveData<>();

    public GameCashAdapter(List<GameCashBean> list) {
        super(R.layout.game_cash_item_layout, list);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder holder, int viewType) {
        // Creates the data binding for the item view so holder.getBinding() in convert returns it;
        // without this step convert would return early and leave every row blank.
        DataBindingUtil.bind(holder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameCashBean bean) {
        GameCashItemLayoutBinding binding = holder.getBinding();
        if (binding == null || bean == null) {
            return;
        }
        // Rows are rebound on scroll and after notifyItemChanged, so the same selected bean can be
        // posted many times; observers should treat repeats as one choice.
        if (bean.isSelected()) {
            selectedBean.postValue(bean);
        }
        binding.setBean(bean);
        // The listener is replaced on every bind so a recycled view always acts on the bean it
        // currently shows.
        binding.frameView.setOnClickListener(v -> onCashClick(bean, v));
    }

    private void onCashClick(GameCashBean bean, View view) {
        // Tapping the row that is already selected does nothing, so no redundant post or refresh
        // happens.
        if (bean.isSelected()) {
            return;
        }
        selectReward(bean);
    }

    /**
     * 选择对应额度的奖励
     */
    private void selectReward(GameCashBean bean) {
        List<GameCashBean> list = getData();
        // Only the first selected item is cleared, because the loop breaks, which relies on at
        // most one item being selected.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                list.get(i).setSelected(false);
                notifyItemChanged(i);
                break;
            }
        }
        for (int i = 0; i < list.size(); i++) {
            // Matches by reward value rather than by object, and stops at the first match: with
            // rewards 1, 5 and 10, tapping 5 marks index 1; if two items share a reward, the
            // earlier one is marked.
            if (list.get(i).getReward() == bean.getReward()) {
                list.get(i).setSelected(true);
                notifyItemChanged(i);
                break;
            }
        }
        selectedBean.postValue(bean);
    }
}
