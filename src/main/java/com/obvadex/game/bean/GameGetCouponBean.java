package com.obvadex.game.bean;

/**
 * The answer to a drawn coupon.
 */
public class GameGetCouponBean {
}
