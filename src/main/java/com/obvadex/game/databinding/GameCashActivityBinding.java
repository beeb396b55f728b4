/*
 * Declares the typed binding for the game_cash_activity layout: ten public view references plus
 * two @Bindable variables, a GameCashBean and a GameCashInfo. Static inflate and bind factories
 * hand R.layout.game_cash_activity to the androidx ViewDataBinding helpers. The setters are
 * abstract; GameCashActivityBindingImpl implements them and turns the two objects into texts, the
 * avatar image and progress values.
 */
package com.obvadex.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.common.views.CircleImageView;
import com.obvadex.common.views.StrokeTextView;
import com.obvadex.game.R;
import com.obvadex.game.bean.GameCashBean;
import com.obvadex.game.bean.GameCashInfo;

public abstract class GameCashActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView cashSubmitImag;

  @NonNull
  public final StrokeTextView gameTitleTv;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final CircleImageView ivUserLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView recordTv;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvProgress;

  /**
   * Holds the last value passed to setGameBean. The implementation reads it for type, condition,
   * attributes, nowLookCount and the progress value.
   */
  @Bindable
  protected GameCashBean mGameBean;

  /**
   * Holds the last value passed to setGameCash. The implementation reads it for user name, avatar,
   * current, showMoney and nowLevel.
   */
  @Bindable
  protected GameCashInfo mGameCash;

  /**
   * _localFieldCount sets how many observed-object slots ViewDataBinding keeps; the implementation
   * passes 2, one for each bindable variable.
   */
  protected GameCashActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, ImageView cashSubmitImag, StrokeTextView gameTitleTv, TextView idTv,
      CircleImageView ivUserLogo, ProgressBar progressBar, TextView recordTv,
      RecyclerView recycleView, NestedScrollView scrollView, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.cashSubmitImag = cashSubmitImag;
    this.gameTitleTv = gameTitleTv;
    this.idTv = idTv;
    this.ivUserLogo = ivUserLogo;
    this.progressBar = progressBar;
    this.recordTv = recordTv;
    this.recycleView = recycleView;
    this.scrollView = scrollView;
    this.tvProgress = tvProgress;
  }

  public abstract void setGameBean(@Nullable GameCashBean gameBean);

  @Nullable
  public GameCashBean getGameBean() {
    return mGameBean;
  }

  public abstract void setGameCash(@Nullable GameCashInfo gameCash);

  @Nullable
  public GameCashInfo getGameCash() {
    return mGameCash;
  }

  @NonNull
  public static GameCashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameCashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads accept an explicit component; the others pass
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<GameCashActivityBinding>inflateInternal(inflater, R.layout.game_cash_activity, root, attachToRoot, component);
  }

  @NonNull
  public static GameCashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameCashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<GameCashActivityBinding>inflateInternal(inflater, R.layout.game_cash_activity, null, false, component);
  }

  public static GameCashActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameCashActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view tree that is already inflated from this layout; the layout id picks the
    // implementation that is cast here.
    return (GameCashActivityBinding)bind(component, view, R.layout.game_cash_activity);
  }
}
