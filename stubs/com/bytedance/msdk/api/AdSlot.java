/*
 * Every builder setter but setAdCount drops its argument here, while the real AdSlot keeps each
 * value for the request.
 */
package com.bytedance.msdk.api;

import android.widget.FrameLayout;

/**
 * Stand-in for GroMore's (com.bytedance.msdk) ad request; the stand-in reads only the ad count.
 */
public class AdSlot {
    public int adCount = 1;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setAdStyleType(int type) {
            return this;
        }

        public Builder setBannerSize(int size) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setTTVideoOption(TTVideoOption option) {
            return this;
        }

        public Builder setRewardName(String name) {
            return this;
        }

        public Builder setRewardAmount(int amount) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setGdtNativeAdLogoParams(FrameLayout.LayoutParams params) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
