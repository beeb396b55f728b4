/*
 * Keeps the two TextViews of the bind-WeChat-failure dialog, assigned once in the constructor.
 * Both arguments are TextViews, so tvBtn must come first and tvCopyWx second; swapping them still
 * compiles.
 */
package com.obvadex.login.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for login_dialog_bind_wx_fail: the copy-WeChat-id text and the close button.
 */
public abstract class LoginDialogBindWxFailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvCopyWx;

  protected LoginDialogBindWxFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBtn, TextView tvCopyWx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBtn = tvBtn;
    this.tvCopyWx = tvCopyWx;
  }
}
