/*
 * Exposes the agreement ImageView and the isOk flag behind it. The subclass implements setIsOk to
 * store the flag and schedule a rebind, while getIsOk reads the stored value, which is false until
 * first set.
 */
package com.obvadex.login.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for login_we_chat_activity: the agreement check, selected while isOk is true.
 */
public abstract class LoginWeChatActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAgreement;

  @Bindable
  protected boolean mIsOk;

  protected LoginWeChatActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAgreement = ivAgreement;
  }

  public abstract void setIsOk(boolean isOk);

  public boolean getIsOk() {
    return mIsOk;
  }
}
