/*
 * Static helpers that request ads from the AdLoadManager singleton: a rewarded video, a banner, an
 * interstitial and a template news-feed ad. The banner and news-feed helpers first inflate a
 * container with a close button, add it over the activity's content view, and hand its inner
 * ad_view to the SDK as the place to render. Tapping close empties that view and removes the
 * container. Widths passed to the SDK are the screen width converted from pixels to dp. The class
 * keeps no state, so every banner or news-feed call adds a fresh container.
 */
package com.obvadex.game.manager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.dn.sdk.AdLoadManager;
import com.dn.sdk.bean.RequestInfo;
import com.dn.sdk.listener.AdBannerListener;
import com.dn.sdk.listener.AdVideoListener;
import com.obvadex.game.R;
import com.obvadex.utilslibrary.utils.LogUtils;
import com.obvadex.utilslibrary.utils.StatusBarUtils;

public class AdManager {
  public static void showRewardVideo(FragmentActivity activity, AdVideoListener adVideoListener) {
    // Wraps the caller's listener so that close, error and reward-verify events are forwarded only
    // when a listener was given; onAdShow is dropped.
    AdLoadManager.getInstance()
        .loadRewardVideo(activity, new RequestInfo("90612"),
            new AdVideoListener() {
              @Override
              public void onAdShow() {
              }

              @Override
              public void onAdClose() {
                if (adVideoListener != null) {
                  adVideoListener.onAdClose();
                }
              }

              @Override
              public void onError(int code, String msg) {
                if (adVideoListener != null) {
                  adVideoListener.onError(code, msg);
                }
              }

              @Override
              public void onRewardVerify(boolean rewardVerify) {
                super.onRewardVerify(rewardVerify);
                if (adVideoListener != null) {
                  adVideoListener.onRewardVerify(rewardVerify);
                }
              }
            });
  }

  /**
   * 展示banner广告
   */
  public static void showBannerAd(FragmentActivity activity) {
    ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    // Inflating against contentView with attachToRoot false gives adViewEnd layout params from
    // that parent without attaching it, so getLayoutParams below is not null.
    View adViewEnd = LayoutInflater.from(activity)
        .inflate(R.layout.game_ad_view_end, contentView, false);
    RelativeLayout adView = adViewEnd.findViewById(R.id.ad_view);
    ImageView closeAdImage = adViewEnd.findViewById(R.id.close_ad_image);

    ViewGroup.LayoutParams params = adViewEnd.getLayoutParams();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    adViewEnd.setLayoutParams(params);

    adViewEnd.setVisibility(View.VISIBLE);
    closeAdImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        adView.removeAllViews();
        contentView.removeView(adViewEnd);
      }
    });
    // The container is attached before loadBanner runs, so ad_view is already in the hierarchy
    // when the request is made.
    contentView.addView(adViewEnd);

    // The banner asks for the full screen width in dp, with 0 passed as its height.
    float adWidth = com.obvadex.common.util.ScreenUtils.px2dp(activity, StatusBarUtils.getScreenWidth(activity));
    AdLoadManager.getInstance().loadBanner(activity, new RequestInfo("90607", adWidth, 0, adView),
        new AdBannerListener() {
          @Override
          public void onShow() {
            LogUtils.debug("banner展示了");
          }

          @Override
          public void onClose() {
            LogUtils.debug("banner关闭了");
            // A close from the SDK clears and removes the container the same way as tapping
            // close_ad_image.
            adView.removeAllViews();
            contentView.removeView(adViewEnd);
          }

          @Override
          public void onError(String message) {
            // Errors are only logged, so the empty container stays on screen until its close
            // button is tapped.
            LogUtils.debug("banner出错了" + message);
          }
        });
  }

  /**
   * 展示插屏
   */
  public static void showInterstitialAd(FragmentActivity activity) {
    // The interstitial needs no container; it is requested at full screen width with a height of
    // 300, and its callbacks do nothing.
    float width = com.obvadex.common.util.ScreenUtils.px2dp(activity, StatusBarUtils.getScreenWidth(activity));
    AdLoadManager.getInstance()
        .loadInterstitial(activity, new RequestInfo("90619", width, 300), new AdBannerListener() {
          @Override
          public void onShow() {

          }

          @Override
          public void onClose() {

          }

          @Override
          public void onError(String message) {

          }
        });
  }

  /**
   * 展示模版信息流
   */
  public static void showNewsFeedAd(FragmentActivity activity) {
    // Subtracting 60 dp makes the feed ad narrower than the screen; for example, a 360 dp screen
    // requests 300 dp.
    float adWidth = com.obvadex.common.util.ScreenUtils.px2dp(activity, StatusBarUtils.getScreenWidth(activity)) - 60;
    ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    View adViewEnd = LayoutInflater.from(activity)
        .inflate(R.layout.game_ad_view_end, contentView, false);
    RelativeLayout adView = adViewEnd.findViewById(R.id.ad_view);
    ImageView closeAdImage = adViewEnd.findViewById(R.id.close_ad_image);

    ViewGroup.LayoutParams params = adViewEnd.getLayoutParams();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    adViewEnd.setLayoutParams(params);

    adViewEnd.setVisibility(View.VISIBLE);
    closeAdImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        adView.removeAllViews();
        contentView.removeView(adViewEnd);
      }
    });
    contentView.addView(adViewEnd);

    // No listener is passed, so only the close button removes this container.
    AdLoadManager.getInstance().loadNewsFeedTemplate(activity,
        new RequestInfo("90604", adWidth, 0, adView), null);
  }
}
