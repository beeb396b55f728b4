/*
 * Builder setters fill one request; width and height are dropped, and the count defaults to 1.
 */
package com.obvadex.b.main.info;

import android.view.ViewGroup;

/**
 * Stand-in for the ObvaDex ad SDK's (com.obvadex.b) ad request: position id, container and count.
 */
public class ObvaDexAD {
    public String positionId;
    public ViewGroup view;
    public int adCount = 1;

    public static class Builder {
        private final ObvaDexAD ad = new ObvaDexAD();

        public Builder setPositionid(String positionId) {
            ad.positionId = positionId;
            return this;
        }

        public Builder setExpressViewWidth(float width) {
            return this;
        }

        public Builder setExpressViewHeight(float height) {
            return this;
        }

        public Builder setView(ViewGroup view) {
            ad.view = view;
            return this;
        }

        public Builder setAdCount(int adCount) {
            ad.adCount = adCount;
            return this;
        }

        public ObvaDexAD build() {
            return ad;
        }
    }
}
