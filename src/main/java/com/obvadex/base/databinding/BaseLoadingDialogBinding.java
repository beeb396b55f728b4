/*
 * Abstract binding of the base_loading_dialog layout that exposes its loading image, background
 * layout and message text view as fields; BaseLoadingDialogBindingImpl supplies them from the
 * mapped views.
 */
package com.obvadex.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseLoadingDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loading;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvLoadingMsg;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the implementation
   * passes 0.
   */
  protected BaseLoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView loading, LinearLayout llBackground, TextView tvLoadingMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.llBackground = llBackground;
    this.tvLoadingMsg = tvLoadingMsg;
  }
}
