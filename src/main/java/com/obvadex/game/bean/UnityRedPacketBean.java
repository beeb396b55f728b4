package com.obvadex.game.bean;

/**
 * The gold collected in the game.
 */
public class UnityRedPacketBean {
}
