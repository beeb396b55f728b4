package com.obvadex.game.bean;

/**
 * The answer to a doubled level reward.
 */
public class PassRewardBean {
}
