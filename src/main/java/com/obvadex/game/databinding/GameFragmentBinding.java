/*
 * Exposes every named view of the game map fragment and holds the GameViewModel the binding works
 * with. A subclass finds the views and passes them through the constructor once, then implements
 * setVm to store the model. The view fields are final, while mVm changes whenever a new model is
 * set.
 */
package com.obvadex.game.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.common.views.StrokeTextView;
import com.obvadex.game.viewmodel.GameViewModel;

/**
 * Binding for the game map fragment.
 */
public abstract class GameFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flGifCouponCenter;

  @NonNull
  public final FrameLayout flGifRedPacket;

  @NonNull
  public final FrameLayout flGifWithdraw;

  @NonNull
  public final FrameLayout flUnity3d;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivCloud1;

  @NonNull
  public final ImageView ivCloud2;

  @NonNull
  public final ImageView ivCloud3;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ImageView ivGetCoupon;

  @NonNull
  public final ImageView ivGifDrawRedPacket;

  @NonNull
  public final ImageView ivGifGetCouponCenter;

  @NonNull
  public final ImageView ivGifWithdraw;

  @NonNull
  public final ImageView ivLightDrawRedPacket;

  @NonNull
  public final ImageView ivLightGetCouponCenter;

  @NonNull
  public final ImageView ivLightWithdraw;

  @NonNull
  public final ImageView ivRedPacket;

  @NonNull
  public final ImageView ivWithdraw;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final StrokeTextView stPlay;

  @NonNull
  public final StrokeTextView stSet;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvMoney;

  @Bindable
  protected GameViewModel mVm;

  /**
   * The twenty-three views arrive grouped by type, FrameLayouts first, then ImageViews, the
   * RecyclerView, the StrokeTextViews and the TextViews, each group in name order. Fourteen
   * ImageViews share one type, so a subclass that swaps two of them still compiles but binds the
   * wrong ones.
   */
  protected GameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flGifCouponCenter, FrameLayout flGifRedPacket, FrameLayout flGifWithdraw, FrameLayout flUnity3d, ImageView ivBottom, ImageView ivCloud1, ImageView ivCloud2, ImageView ivCloud3, ImageView ivCoupon, ImageView ivGetCoupon, ImageView ivGifDrawRedPacket, ImageView ivGifGetCouponCenter, ImageView ivGifWithdraw, ImageView ivLightDrawRedPacket, ImageView ivLightGetCouponCenter, ImageView ivLightWithdraw, ImageView ivRedPacket, ImageView ivWithdraw, RecyclerView recycleView, StrokeTextView stPlay, StrokeTextView stSet, TextView tvCoupon, TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flGifCouponCenter = flGifCouponCenter;
    this.flGifRedPacket = flGifRedPacket;
    this.flGifWithdraw = flGifWithdraw;
    this.flUnity3d = flUnity3d;
    this.ivBottom = ivBottom;
    this.ivCloud1 = ivCloud1;
    this.ivCloud2 = ivCloud2;
    this.ivCloud3 = ivCloud3;
    this.ivCoupon = ivCoupon;
    this.ivGetCoupon = ivGetCoupon;
    this.ivGifDrawRedPacket = ivGifDrawRedPacket;
    this.ivGifGetCouponCenter = ivGifGetCouponCenter;
    this.ivGifWithdraw = ivGifWithdraw;
    this.ivLightDrawRedPacket = ivLightDrawRedPacket;
    this.ivLightGetCouponCenter = ivLightGetCouponCenter;
    this.ivLightWithdraw = ivLightWithdraw;
    this.ivRedPacket = ivRedPacket;
    this.ivWithdraw = ivWithdraw;
    this.recycleView = recycleView;
    this.stPlay = stPlay;
    this.stSet = stSet;
    this.tvCoupon = tvCoupon;
    this.tvMoney = tvMoney;
  }

  public abstract void setVm(@Nullable GameViewModel vm);

  @Nullable
  public GameViewModel getVm() {
    return mVm;
  }
}
