/*
 * Holds typed references to the seven views of the level passed dialog: one FrameLayout, two
 * ImageViews and four TextViews. A subclass looks the views up and hands them to the constructor
 * once, after which the fields never change.
 */
package com.obvadex.game.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the level passed dialog.
 */
public abstract class GameDialogPassSuccessBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flDoubleGet;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final ImageView ivSuccessBg;

  @NonNull
  public final TextView tvBlindHint;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvNext;

  /**
   * Arguments arrive in a fixed order, and the four TextViews share one type, so swapping two of
   * them still compiles but binds the wrong view.
   */
  protected GameDialogPassSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flDoubleGet, ImageView ivCoupon, ImageView ivSuccessBg, TextView tvBlindHint, TextView tvCurrentLevel, TextView tvGold, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flDoubleGet = flDoubleGet;
    this.ivCoupon = ivCoupon;
    this.ivSuccessBg = ivSuccessBg;
    this.tvBlindHint = tvBlindHint;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvGold = tvGold;
    this.tvNext = tvNext;
  }
}
