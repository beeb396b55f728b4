/*
 * Holds final references to the main screen's two id-bearing views, the bottom tab bar and the
 * content pager, so code reaches them directly after inflation.
 */
package com.obvadex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public abstract class MainActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final PageNavigationView bottomView;

  @NonNull
  public final ViewPager cvContentView;

  /**
   * A subclass passes views it has already found in the inflated tree; nothing here looks them up.
   */
  protected MainActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageNavigationView bottomView, ViewPager cvContentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.cvContentView = cvContentView;
  }
}
