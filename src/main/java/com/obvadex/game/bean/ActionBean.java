/*
 * Parses the activity list from JSON into ActionData entries of id, icon, redirect and a type code
 * read from the act_type key.
 */
package com.obvadex.game.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The activity entries shown beside the map.
 */
public class ActionBean {

    public List<ActionData> list;

    public static class ActionData {
        public int id;
        public String icon;
        public String redirect;
        @SerializedName("act_type")
        public int actType;
    }
}
