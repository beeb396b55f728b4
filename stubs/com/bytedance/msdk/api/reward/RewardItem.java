package com.bytedance.msdk.api.reward;

/**
 * Stand-in for GroMore's (com.bytedance.msdk) reward result.
 */
public class RewardItem {
    private final boolean verify;

    public RewardItem(boolean verify) {
        this.verify = verify;
    }

    public boolean rewardVerify() {
        return verify;
    }
}
