/*
 * Exposes the reward dialog's flContainer, flDoubleGet, ivClose and tvReward as final public
 * fields, filled once by the constructor. With no variables, their content is set outside the
 * binding.
 */
package com.obvadex.game.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the treasure reward dialog.
 */
public abstract class GameDialogCongratulationObtainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flDoubleGet;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvReward;

  /**
   * The parameter order is container, double-get frame, close icon, then reward text; the subclass
   * passes its mapped views in exactly this order.
   */
  protected GameDialogCongratulationObtainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, FrameLayout flDoubleGet, ImageView ivClose, TextView tvReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.flDoubleGet = flDoubleGet;
    this.ivClose = ivClose;
    this.tvReward = tvReward;
  }
}
