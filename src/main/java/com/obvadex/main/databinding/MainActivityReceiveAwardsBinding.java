/*
 * Holds final references to the award screen's two id-bearing text views: the one whose click
 * closes the screen and the one that shows the bonus.
 */
package com.obvadex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MainActivityReceiveAwardsBinding extends ViewDataBinding {
  @NonNull
  public final TextView openFinishView;

  @NonNull
  public final TextView tvBonus;

  protected MainActivityReceiveAwardsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView openFinishView, TextView tvBonus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openFinishView = openFinishView;
    this.tvBonus = tvBonus;
  }
}
