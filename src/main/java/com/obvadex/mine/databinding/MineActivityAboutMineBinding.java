/*
 * Holds final references to five views of the about screen, each assigned once from a subclass
 * constructor that receives them already looked up.
 */
package com.obvadex.mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvadex.common.views.BaseTitleBar;

/**
 * Binding for mine_activity_about_mine: title bar, app icon, the back-door entry and the two
 * agreement links.
 */
public abstract class MineActivityAboutMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llBackDoor;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSlas;

  /**
   * Parameters follow the alphabetical order of the fields; tvPrivacy and tvSlas share a type, so
   * passing them swapped would still compile.
   */
  protected MineActivityAboutMineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, LinearLayout llBackDoor, BaseTitleBar titleBar,
      TextView tvPrivacy, TextView tvSlas) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llBackDoor = llBackDoor;
    this.titleBar = titleBar;
    this.tvPrivacy = tvPrivacy;
    this.tvSlas = tvSlas;
  }
}
