/*
 * Reads the JSON flag has_ticket into the public field hasTicket.
 */
package com.obvadex.game.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a coupon waits for the user.
 */
public class GameHasCouponBean {

    @SerializedName("has_ticket")
    public boolean hasTicket;
}
