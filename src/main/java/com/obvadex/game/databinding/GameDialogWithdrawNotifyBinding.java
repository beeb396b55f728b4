/*
 * Keeps the withdraw-notice dialog's four views: a background and a close ImageView, plus a button
 * and a description TextView. They are assigned once in the constructor, where the argument order
 * must hold, since each pair shares a type.
 */
package com.obvadex.game.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the withdraw-notice dialog.
 */
public abstract class GameDialogWithdrawNotifyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDesc;

  protected GameDialogWithdrawNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, ImageView ivClose, TextView tvBtn, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvBtn = tvBtn;
    this.tvDesc = tvDesc;
  }
}
