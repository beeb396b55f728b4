/*
 * Parses the player's current level and the map's level list from the keys current_level and
 * level_data_list; each entry carries one level number.
 */
package com.obvadex.game.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The player's current level and the levels of the map.
 */
public class LevelBean {

    @SerializedName("current_level")
    public int currentLevel;
    @SerializedName("level_data_list")
    public List<LevelData> levelDataList;

    public static class LevelData {
        public int level;
    }
}
