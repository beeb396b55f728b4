/*
 * Exposes the lucky treasure dialog's flDoubleGet frame and progressBar as final public fields set
 * once by the constructor; their content comes from outside the binding.
 */
package com.obvadex.game.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the lucky treasure dialog.
 */
public abstract class GameDialogLuckyTreasureBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flDoubleGet;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Takes the frame before the progress bar, the order the subclass passes them in.
   */
  protected GameDialogLuckyTreasureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flDoubleGet, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flDoubleGet = flDoubleGet;
    this.progressBar = progressBar;
  }
}
