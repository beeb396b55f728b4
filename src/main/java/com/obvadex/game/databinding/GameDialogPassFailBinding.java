/*
 * Exposes the level failed dialog's tvNext text as a final public field, set once by the
 * constructor; its content comes from outside the binding.
 */
package com.obvadex.game.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the level failed dialog.
 */
public abstract class GameDialogPassFailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNext;

  protected GameDialogPassFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNext = tvNext;
  }
}
