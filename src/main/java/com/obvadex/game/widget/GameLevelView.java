/*
 * Shows a map level's number on a background chosen by comparing that level with the current one.
 * Either setter stores its value and then calls refresh, so the two may be called in any order.
 */
package com.obvadex.game.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obvadex.game.R;
import com.obvadex.game.bean.LevelBean;

/**
 * One level of the map: its number, on a colour that tells a passed level, the current one and a
 * locked one apart.
 */
public class GameLevelView extends TextView {
    /**
     * Defaults to 1 until setCurrentLevel is called.
     */
    private int currentLevel = 1;
    private LevelBean.LevelData levelData;

    public GameLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
        refresh();
    }

    public void setLevelData(LevelBean.LevelData levelData) {
        this.levelData = levelData;
        refresh();
    }

    public LevelBean.LevelData getLevelData() {
        return levelData;
    }

    private void refresh() {
        // With no level data nothing is drawn; a later setLevelData fills the view in.
        if (levelData == null) {
            return;
        }
        setText(String.valueOf(levelData.level));
        int color = R.color.game_level_locked;
        // For example, with currentLevel 3, level 2 is passed, level 3 is current and level 5 is
        // locked.
        if (levelData.level < currentLevel) {
            color = R.color.game_level_passed;
        } else if (levelData.level == currentLevel) {
            color = R.color.game_level_current;
        }
        setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }
}
