/*
 * One withdrawal log entry read from JSON, with status_text and created_at mapped to camelCase
 * fields; the record adapter shows all three values as read.
 */
package com.obvadex.game.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the withdrawal log.
 */
public class GameCashRecord {

    private double money;
    @SerializedName("status_text")
    private String statusText;
    @SerializedName("created_at")
    private String createdAt;

    public double getMoney() {
        return money;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
