/*
 * Declares the option item's binding. frameView is fixed at construction, while the bean variable
 * lives in mBean, which only the subclass's setBean writes. getBean returns mBean unchanged, and
 * it is null until a bean is set.
 */
package com.obvadex.game.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obvadex.game.bean.GameCashBean;

/**
 * Binding for one withdrawal option.
 */
public abstract class GameCashItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameView;

  @Bindable
  protected GameCashBean mBean;

  protected GameCashItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameView = frameView;
  }

  public abstract void setBean(@Nullable GameCashBean bean);

  @Nullable
  public GameCashBean getBean() {
    return mBean;
  }
}
