/*
 * Holds one withdrawal option parsed from JSON, plus a local selected flag. The cash item binding
 * shows reward as money and selected as frameView's state, while gerProgressInt turns a count into
 * a percentage of condition.
 */
package com.obvadex.game.bean;

import com.obvadex.common.contract.BaseCustomViewModel;
import com.google.gson.annotations.SerializedName;

/**
 * One withdrawal option of the cash page.
 */
public class GameCashBean extends BaseCustomViewModel {

    private boolean selected;
    private double reward;
    @SerializedName("reward_id")
    private int rewardId;
    /**
     * 0: the condition counts watched videos; otherwise it is a level.
     */
    private int type;
    private int condition;
    @SerializedName("now_look_count")
    private int nowLookCount;
    private String attributes;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public double getReward() {
        return reward;
    }

    public int getRewardId() {
        return rewardId;
    }

    public int getType() {
        return type;
    }

    public int getCondition() {
        return condition;
    }

    public int getNowLookCount() {
        return nowLookCount;
    }

    public String getAttributes() {
        return attributes;
    }

    /**
     * The share of the condition that value reaches, in percent, at most 100.
     */
    public int gerProgressInt(int value) {
        // A zero or negative condition counts as reached, which also keeps the division below from
        // dividing by zero.
        if (condition <= 0) {
            return 100;
        }
        // Integer division truncates: with condition 3, value 2 gives 200 / 3 = 66, and value 5
        // gives 166, which is capped to 100; a negative value stays negative.
        return Math.min(100, value * 100 / condition);
    }
}
