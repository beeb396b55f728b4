/*
 * Renders rows of level entries, where each row's list is spread over the ten fixed GameLevelView
 * slots of one item layout. Slot i shows entry i of the row, and slots past the row's size are
 * hidden. Every shown slot gets the same adapter-wide current level, which the owner changes
 * through setCurrentLevel, plus its own data. One shared click listener forwards the tapped view,
 * its data and the current level to a LevelViewListener when one is set.
 */
package com.obvadex.game.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvadex.game.R;
import com.obvadex.game.bean.LevelBean;
import com.obvadex.game.widget.GameLevelView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 单行的关卡
 */
public class GameLevelAdapter extends BaseQuickAdapter<List<LevelBean.LevelData>, BaseViewHolder> {

    /**
     * 当前关卡
     */
    private int currentLevel = 1;

    /**
     * While this is null, taps on level views are ignored by clickListener.
     */
    private LevelViewListener listener;

    /**
     * Called for a tapped level with the view, the data bound to it and the adapter's current
     * level at the moment of the tap.
     */
    public interface LevelViewListener {
        void onLevelClick(GameLevelView v, LevelBean.LevelData data, int currentLevel);
    }

    public GameLevelAdapter(List<List<LevelBean.LevelData>> list) {
        super(R.layout.game_item_loop_level, list);
    }

    /**
     * No notify call is made here, so rows already on screen keep the old value until they are
     * rebound.
     */
    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder holder, int viewType) {
        super.onItemViewHolderCreated(holder, viewType);
    }

    @Override
    protected void convert(BaseViewHolder holder, List<LevelBean.LevelData> levelList) {
        // The order of adds fixes the slot order: entry 0 of the row goes to dv_level1, entry 9 to
        // dv_level10.
        List<GameLevelView> levelViewList = new ArrayList<>(10);
        levelViewList.add(holder.getView(R.id.dv_level1));
        levelViewList.add(holder.getView(R.id.dv_level2));
        levelViewList.add(holder.getView(R.id.dv_level3));
        levelViewList.add(holder.getView(R.id.dv_level4));
        levelViewList.add(holder.getView(R.id.dv_level5));
        levelViewList.add(holder.getView(R.id.dv_level6));
        levelViewList.add(holder.getView(R.id.dv_level7));
        levelViewList.add(holder.getView(R.id.dv_level8));
        levelViewList.add(holder.getView(R.id.dv_level9));
        levelViewList.add(holder.getView(R.id.dv_level10));

        // A null or empty row leaves all ten slots exactly as they were, including their
        // visibility and listeners.
        if (levelList == null || levelList.size() <= 0) {
            return;
        }
        // The loop runs over the ten slots, not the row: a row of 4 entries makes slots 1 to 4
        // visible and slots 5 to 10 GONE, and any entries past the tenth are never shown.
        for (int i = 0; i < levelViewList.size(); i++) {
            GameLevelView view = levelViewList.get(i);
            view.setOnClickListener(clickListener);
            if (i < levelList.size()) {
                view.setVisibility(View.VISIBLE);
                LevelBean.LevelData data = levelList.get(i);
                // Every view in the row gets the same adapter-wide level, the player's (1 until the
                // map sets it). The same value is passed to the listener on click.
                view.setCurrentLevel(currentLevel);
                view.setLevelData(data);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads currentLevel when the tap happens, so after setCurrentLevel without a rebind the
     * listener gets the new value even though the view was bound with the old one.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The cast holds because this listener is only attached to the GameLevelView slots
                // collected in convert.
                GameLevelView gameLevelView = (GameLevelView) v;
                listener.onLevelClick(gameLevelView, gameLevelView.getLevelData(), currentLevel);
            }
        }
    };
}
