/*
 * Binding base for the splash layout; it exposes no views or variables, only the root that the
 * superclass keeps.
 */
package com.obvadex.main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainActivitySplashBinding extends ViewDataBinding {
  protected MainActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
