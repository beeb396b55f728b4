/*
 * Exposes the record page's list and title bar as final public fields, set once by the constructor
 * from the views the subclass maps; callers work with recycleView and titleBar directly.
 */
package com.obvadex.game.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.common.views.BaseTitleBar;

/**
 * Binding for the withdrawal record page.
 */
public abstract class GameCashWithdrawRecordActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final BaseTitleBar titleBar;

  protected GameCashWithdrawRecordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView, BaseTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.titleBar = titleBar;
  }
}
