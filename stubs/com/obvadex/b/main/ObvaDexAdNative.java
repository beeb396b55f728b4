/*
 * Splash and template requests run the banner path unchanged. A reward load keeps its activity,
 * request and listener in fields that showRewardAd reads, so a show before any successful load
 * does nothing, and each later successful load replaces them. The reward dialog opens at once,
 * while its events are posted one by one behind it. Native ads are titled from 1 up to the
 * request's count, so a count of zero or less loads an empty list.
 */
package com.obvadex.b.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexNativeData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ObvaDex ad SDK's (com.obvadex.b) ad loader. Every load answers on the main
 * looper; an empty position id fails; a loaded ad is a placeholder view showing the position id.
 * A reward video plays through show, complete, reward verify and close; closed before its end, it
 * is neither completed nor verified.
 */
public class ObvaDexAdNative {

    public interface ObvaDexBannerADListener {
        void onADExposure();

        void onADClosed();

        void onADClicked();

        void onAdError(String message);

        void onAdShow();
    }

    public interface ObvaDexRewardVideoListener {
        void onAdLoad();

        void onAdShow();

        void onAdClick();

        void onVideoComplete();

        void onRewardVerify(boolean verify);

        void onAdClose();

        void onAdError(String message);
    }

    public interface ObvaDexNativeLoadListener {
        void onAdLoad(List<ObvaDexNativeData> ads);

        void onAdError(String message);
    }

    private Activity rewardActivity;
    private ObvaDexAD rewardAd;
    private ObvaDexRewardVideoListener rewardListener;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static TextView placeholder(Context context, ObvaDexAD ad) {
        TextView view = new TextView(context);
        view.setText("ObvaDex " + ad.positionId);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(0xFF, 0xB0, 0x2E));
        return view;
    }

    /** Shows the placeholder in the request's container. */
    public void onCreateBanner(Activity activity, ObvaDexAD ad, ObvaDexBannerADListener listener) {
        post(() -> {
            if (TextUtils.isEmpty(ad.positionId)) {
                listener.onAdError("empty position id");
                return;
            }
            TextView view = placeholder(activity, ad);
            view.setOnClickListener(v -> listener.onADClicked());
            if (ad.view != null) {
                ad.view.removeAllViews();
                ad.view.addView(view);
            }
            listener.onAdShow();
            listener.onADExposure();
        });
    }

    public void onCreateSplash(Activity activity, ObvaDexAD ad, ObvaDexBannerADListener listener) {
        onCreateBanner(activity, ad, listener);
    }

    public void onCreateTemplate(Activity activity, ObvaDexAD ad, ObvaDexBannerADListener listener) {
        onCreateBanner(activity, ad, listener);
    }

    /** Shows the placeholder in a dialog; closing the dialog closes the ad. */
    public void onCreateInterstitial(Activity activity, ObvaDexAD ad, ObvaDexBannerADListener listener) {
        post(() -> {
            if (TextUtils.isEmpty(ad.positionId)) {
                listener.onAdError("empty position id");
                return;
            }
            Dialog dialog = new Dialog(activity);
            TextView view = placeholder(activity, ad);
            view.setOnClickListener(v -> listener.onADClicked());
            dialog.setContentView(view);
            dialog.setOnDismissListener(d -> listener.onADClosed());
            dialog.show();
            listener.onAdShow();
            listener.onADExposure();
        });
    }

    /** Loads a reward video; showRewardAd shows it once onAdLoad has come. */
    public void onCreateRewardAd(Activity activity, ObvaDexAD ad, ObvaDexRewardVideoListener listener) {
        post(() -> {
            if (TextUtils.isEmpty(ad.positionId)) {
                listener.onAdError("empty position id");
                return;
            }
            rewardActivity = activity;
            rewardAd = ad;
            rewardListener = listener;
            listener.onAdLoad();
        });
    }

    public void showRewardAd() {
        if (rewardListener == null) return;
        ObvaDexRewardVideoListener listener = rewardListener;
        Dialog dialog = new Dialog(rewardActivity);
        dialog.setContentView(placeholder(rewardActivity, rewardAd));
        dialog.setOnDismissListener(d -> listener.onAdClose());
        dialog.show();
        post(listener::onAdShow);
        post(() -> {
            if (dialog.isShowing()) listener.onVideoComplete();
        });
        post(() -> {
            if (dialog.isShowing()) listener.onRewardVerify(true);
        });
        post(dialog::dismiss);
    }

    /** Loads the request's count of custom-render ads. */
    public void onCreateNativeAd(Activity activity, ObvaDexAD ad, ObvaDexNativeLoadListener listener) {
        post(() -> {
            if (TextUtils.isEmpty(ad.positionId)) {
                listener.onAdError("empty position id");
                return;
            }
            List<ObvaDexNativeData> ads = new ArrayList<>();
            for (int i = 1; i <= ad.adCount; i++) {
                ads.add(new ObvaDexNativeData("AD " + ad.positionId + " #" + i, "position " + ad.positionId,
                        placeholder(activity, ad)));
            }
            listener.onAdLoad(ads);
        });
    }
}
