/*
 * Pairs each coupon source with a fixed int code kept in VALUE.
 */
package com.obvadex.game.bean;

/**
 * Where a coupon comes from.
 */
public enum CouponEnum {
    PASS_LEVEL(1),
    TREASURE(2);

    public final int VALUE;

    CouponEnum(int value) {
        VALUE = value;
    }
}
