/*
 * Holds final references to the back-door screen's twenty-two views: seven RelativeLayouts, the
 * title bar and fourteen TextViews. Each is assigned once by a subclass constructor that receives
 * the views already looked up in the inflated tree.
 */
package com.obvadex.mine.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obvadex.common.views.BaseTitleBar;

/**
 * Binding for mine_activity_back_door: the title bar and one row (name and value) per app detail.
 */
public abstract class MineActivityBackDoorBinding extends ViewDataBinding {
  /**
   * The RelativeLayout fields share their name stems with the TextView pairs below, such as
   * rlSuuid with tvSuuidName and tvSuuidValue.
   */
  @NonNull
  public final RelativeLayout rlChannelCode;

  @NonNull
  public final RelativeLayout rlPack;

  @NonNull
  public final RelativeLayout rlSurroundings;

  @NonNull
  public final RelativeLayout rlSuuid;

  @NonNull
  public final RelativeLayout rlUserId;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final RelativeLayout rlVersionCode;

  @NonNull
  public final BaseTitleBar titleBar;

  /**
   * TextViews come in Name and Value pairs for each stem; by alphabetical order, the VersionCode
   * pair sorts before tvVersionName and tvVersionValue.
   */
  @NonNull
  public final TextView tvChannelCodeName;

  @NonNull
  public final TextView tvChannelCodeValue;

  @NonNull
  public final TextView tvPackName;

  @NonNull
  public final TextView tvPackValue;

  @NonNull
  public final TextView tvSurroundingsName;

  @NonNull
  public final TextView tvSurroundingsValue;

  @NonNull
  public final TextView tvSuuidName;

  @NonNull
  public final TextView tvSuuidValue;

  @NonNull
  public final TextView tvUserIdName;

  @NonNull
  public final TextView tvUserIdValue;

  @NonNull
  public final TextView tvVersionCodeName;

  @NonNull
  public final TextView tvVersionCodeValue;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView tvVersionValue;

  /**
   * Arguments follow the fields' alphabetical order: the seven layouts, then titleBar, then the
   * fourteen TextViews. Since all the TextViews share one type, the compiler cannot catch a
   * swapped pair, so callers must keep this exact order.
   */
  protected MineActivityBackDoorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlChannelCode, RelativeLayout rlPack, RelativeLayout rlSurroundings,
      RelativeLayout rlSuuid, RelativeLayout rlUserId, RelativeLayout rlVersion,
      RelativeLayout rlVersionCode, BaseTitleBar titleBar, TextView tvChannelCodeName,
      TextView tvChannelCodeValue, TextView tvPackName, TextView tvPackValue,
      TextView tvSurroundingsName, TextView tvSurroundingsValue, TextView tvSuuidName,
      TextView tvSuuidValue, TextView tvUserIdName, TextView tvUserIdValue,
      TextView tvVersionCodeName, TextView tvVersionCodeValue, TextView tvVersionName,
      TextView tvVersionValue) {
    // The super call must come first, so the views are stored only after the base binding has been
    // set up with the root.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlChannelCode = rlChannelCode;
    this.rlPack = rlPack;
    this.rlSurroundings = rlSurroundings;
    this.rlSuuid = rlSuuid;
    this.rlUserId = rlUserId;
    this.rlVersion = rlVersion;
    this.rlVersionCode = rlVersionCode;
    this.titleBar = titleBar;
    this.tvChannelCodeName = tvChannelCodeName;
    this.tvChannelCodeValue = tvChannelCodeValue;
    this.tvPackName = tvPackName;
    this.tvPackValue = tvPackValue;
    this.tvSurroundingsName = tvSurroundingsName;
    this.tvSurroundingsValue = tvSurroundingsValue;
    this.tvSuuidName = tvSuuidName;
    this.tvSuuidValue = tvSuuidValue;
    this.tvUserIdName = tvUserIdName;
    this.tvUserIdValue = tvUserIdValue;
    this.tvVersionCodeName = tvVersionCodeName;
    this.tvVersionCodeValue = tvVersionCodeValue;
    this.tvVersionName = tvVersionName;
    this.tvVersionValue = tvVersionValue;
  }
}
