/*
 * Holds the state of a cash-out screen, filled from JSON by Gson: each @SerializedName maps a
 * snake_case key onto a field, and the unannotated fields take keys matching their own names.
 * GameCashActivityBindingImpl reads userName, headImg, current, showMoney and nowLevel from it to
 * fill text views, the avatar image and the progress hint. Keys missing from the JSON leave fields
 * at Java defaults (0, 0.0 or null), and the binding shows those defaults as they are.
 */
package com.obvadex.game.bean;

import com.obvadex.common.contract.BaseCustomViewModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameCashInfo extends BaseCustomViewModel {

    @SerializedName("now_level")
    private int nowLevel;
    @SerializedName("show_money")
    private double showMoney;
    /**
     * Left null when the JSON has no config_list key, so callers must check before iterating.
     */
    @SerializedName("config_list")
    private List<GameCashBean> configList;
    @SerializedName("now_look_count")
    private int nowLookCount;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("head_img")
    private String headImg;
    private int current;
    private int today;
    private int total;
    @SerializedName("exchange_rate")
    private int exchangeRate;

    public List<GameCashBean> getConfigList() {
        return configList;
    }

    public void setConfigList(List<GameCashBean> configList) {
        this.configList = configList;
    }

    public int getNowLookCount() {
        return nowLookCount;
    }

    public void setNowLookCount(int nowLookCount) {
        this.nowLookCount = nowLookCount;
    }

    public int getNowLevel() {
        return nowLevel;
    }

    public void setNowLevel(int nowLevel) {
        this.nowLevel = nowLevel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * The cash binding turns this value into text with String.valueOf, so a missing value shows as
     * "0".
     */
    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /**
     * The cash binding formats this value into the game_yuan string resource, which makes it the
     * amount shown on screen.
     */
    public double getShowMoney() {
        return showMoney;
    }

    public void setShowMoney(double showMoney) {
        this.showMoney = showMoney;
    }
}
