/*
 * Holds the sweet hint dialog's close ImageView, set once by the subclass constructor and never
 * changed afterwards; the binding exposes no other view.
 */
package com.obvadex.game.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the sweet hint dialog.
 */
public abstract class GameDialogSweetHintBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  protected GameDialogSweetHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
  }
}
