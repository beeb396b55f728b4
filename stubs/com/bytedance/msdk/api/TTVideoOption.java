package com.bytedance.msdk.api;

/**
 * Stand-in for GroMore's (com.bytedance.msdk) video play options.
 */
public class TTVideoOption {
    public boolean muted;

    public static class Builder {
        private final TTVideoOption option = new TTVideoOption();

        public Builder setMuted(boolean muted) {
            option.muted = muted;
            return this;
        }

        /**
         * The volume is ignored here, while GroMore's builder keeps it in the built option.
         */
        public Builder setAdmobAppVolume(float volume) {
            return this;
        }

        public TTVideoOption build() {
            return option;
        }
    }
}
