/*
 * Holds a native reward ad with its SDK type and a ready flag that callers set. show plays the ad
 * when it is ready; otherwise it clears the manager's cached video ad and reports an error to the
 * listener.
 */
package com.dn.sdk.lib.reward;

import android.app.Activity;

import com.dn.sdk.manager.AdManager;
import com.dn.sdk.log.SdkLogger;
import com.dn.sdk.lib.SDKType;
import com.dn.sdk.listener.AdVideoListener;
import com.obvadex.b.main.ObvaDexAdNative;

public class RewardAdapter {
    private SDKType sdkType;
    private ObvaDexAdNative nativeAd;
    private AdVideoListener videoListener;
    boolean ready = false;
    public RewardAdapter() {
    }

    public RewardAdapter(ObvaDexAdNative ad, SDKType sdkType) {
        this.nativeAd = ad;
        this.sdkType = sdkType;
    }

    public void bind(ObvaDexAdNative ad, SDKType sdkType) {
        this.nativeAd = ad;
        this.sdkType = sdkType;
    }

    public void show(Activity activity) {
        // Only DO_NEWS is handled; other types do nothing. sdkType must be set first, because
        // switching on null throws.
        switch (sdkType) {
            case DO_NEWS:
                SdkLogger.logInfo("sdkLog","------------------isLoadReady------------------: ");
                if (nativeAd != null && isReady()) {
                    nativeAd.showRewardAd();
                } else {
                    // Without a listener, the cached ad is left in place and nothing is reported.
                    if(videoListener != null){
                        AdManager.getInstance().clearVideoNative();
                        videoListener.onError(1001,"cache is invalid");
                    }
                }
                break;
        }
    }

    public void setVideoListener(AdVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public AdVideoListener getVideoListener() {
        return videoListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void copyTo(RewardAdapter adapter) {
        // Copies only the type and, for DO_NEWS, the native ad; the target keeps its own ready
        // flag and listener.
        adapter.sdkType = this.sdkType;
        switch (sdkType) {
            case DO_NEWS:
                adapter.bind(nativeAd, sdkType);
        }
    }
}
