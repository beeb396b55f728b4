/*
 * Declares the typed binding for the game_activity layout: public final references to nine views
 * plus three @Bindable variables (view model, click handler and user account). Callers get an
 * instance through the static inflate or bind factories, which pass R.layout.game_activity to the
 * androidx ViewDataBinding helpers. The setters are abstract; GameActivityBindingImpl implements
 * them and turns the stored values into click listeners on flPlay and stSet.
 */
package com.obvadex.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.common.views.StrokeTextView;
import com.obvadex.game.GameActivity;
import com.obvadex.game.R;
import com.obvadex.game.bean.UserAccountBean;
import com.obvadex.game.viewmodel.GameViewModel;
import com.obvadex.game.widget.SourceLoadView;

public abstract class GameActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flPlay;

  @NonNull
  public final FrameLayout flUnity3d;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivCloud1;

  @NonNull
  public final ImageView ivCloud2;

  @NonNull
  public final ImageView ivCloud3;

  @NonNull
  public final SourceLoadView loadView;

  @NonNull
  public final StrokeTextView stPlay;

  @NonNull
  public final ImageView stSet;

  /**
   * Protected so the implementing subclass can read it when binding. The getter below only returns
   * whatever was last set.
   */
  @Bindable
  protected GameViewModel mVm;

  @Bindable
  protected GameActivity.LoadClickHandler mClickProxy;

  @Bindable
  protected UserAccountBean mUserAccount;

  /**
   * _localFieldCount is the number of observed-object slots that ViewDataBinding sets aside. The
   * view arguments arrive already cast by the subclass from its mapped view array.
   */
  protected GameActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flPlay, FrameLayout flUnity3d, ImageView ivBottom, ImageView ivCloud1,
      ImageView ivCloud2, ImageView ivCloud3, SourceLoadView loadView, StrokeTextView stPlay,
      ImageView stSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPlay = flPlay;
    this.flUnity3d = flUnity3d;
    this.ivBottom = ivBottom;
    this.ivCloud1 = ivCloud1;
    this.ivCloud2 = ivCloud2;
    this.ivCloud3 = ivCloud3;
    this.loadView = loadView;
    this.stPlay = stPlay;
    this.stSet = stSet;
  }

  public abstract void setVm(@Nullable GameViewModel vm);

  @Nullable
  public GameViewModel getVm() {
    return mVm;
  }

  public abstract void setClickProxy(@Nullable GameActivity.LoadClickHandler clickProxy);

  @Nullable
  public GameActivity.LoadClickHandler getClickProxy() {
    return mClickProxy;
  }

  public abstract void setUserAccount(@Nullable UserAccountBean userAccount);

  @Nullable
  public UserAccountBean getUserAccount() {
    return mUserAccount;
  }

  /**
   * With a parent, attachToRoot decides whether the inflated root is added to it. The parent is
   * also used to resolve the root's layout parameters.
   */
  @NonNull
  public static GameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through unchanged; the overloads without it supply
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<GameActivityBinding>inflateInternal(inflater, R.layout.game_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<GameActivityBinding>inflateInternal(inflater, R.layout.game_activity, null, false, component);
  }

  public static GameActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view tree that is already inflated. The cast works because the layout id selects
    // the GameActivityBinding implementation.
    return (GameActivityBinding)bind(component, view, R.layout.game_activity);
  }
}
