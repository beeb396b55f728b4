/*
 * Lets any part of the process share the current red packet and two flags through the one instance
 * that getInstance returns.
 */
package com.obvadex.game.manager;

import com.obvadex.game.bean.UnityRedPacketBean;

/**
 * Process-wide holder for red packet state. The fields are plain and have no locking.
 */
public class RedPacketManager {
  /**
   * Both flags start false and change only through their setters.
   */
  private boolean adReady = false;
  private boolean rewardPending = false;
  /**
   * Null until setRedPacket is first called; getRedPacket returns whatever was last set, null
   * included.
   */
  private UnityRedPacketBean redPacket;

  public static RedPacketManager getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public void setAdReady(boolean adReady) {
    this.adReady = adReady;
  }

  public void setRewardPending(boolean rewardPending) {
    this.rewardPending = rewardPending;
  }

  public void setRedPacket(UnityRedPacketBean redPacket) {
    this.redPacket = redPacket;
  }

  public UnityRedPacketBean getRedPacket() {
    return redPacket;
  }

  /**
   * Class initialization runs once, so exactly one instance is made on first getInstance.
   */
  private static final class InstanceHolder {
    private static final RedPacketManager INSTANCE = new RedPacketManager();
  }
}
