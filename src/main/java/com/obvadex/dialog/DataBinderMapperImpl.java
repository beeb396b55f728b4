/*
 * Maps this module's four layout resources to their binding classes so that data binding can bind
 * them. A static table turns each R.layout id into a small internal number. getDataBinder switches
 * on that number, checks the view's tag against the layout's expected tag string and builds the
 * matching binding, while getLayoutId does the reverse lookup from tag to layout id. Ids the
 * tables do not know come back as null or 0, and collectDependencies returns five mappers from the
 * modules this one relies on.
 */
package com.obvadex.dialog;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.dialog.databinding.CommonDialogRewardGoldBindingImpl;
import com.obvadex.dialog.databinding.CommonDoubleDialogBindingImpl;
import com.obvadex.dialog.databinding.CommonRedDialogLayoutBindingImpl;
import com.obvadex.dialog.databinding.CommonRedShieldLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_COMMONDIALOGREWARDGOLD = 1;

  private static final int LAYOUT_COMMONDOUBLEDIALOG = 2;

  private static final int LAYOUT_COMMONREDDIALOGLAYOUT = 3;

  private static final int LAYOUT_COMMONREDSHIELDLAYOUT = 4;

  /**
   * Keys are R.layout ids and values are the constants above; the constants start at 1 because a
   * missing key reads as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_dialog_reward_gold, LAYOUT_COMMONDIALOGREWARDGOLD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_double_dialog, LAYOUT_COMMONDOUBLEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_red_dialog_layout, LAYOUT_COMMONREDDIALOGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_red_shield_layout, LAYOUT_COMMONREDSHIELDLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout this module does not own is absent here, so get yields 0 and the method falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be checked, so this throws rather than guessing the layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONDIALOGREWARDGOLD: {
          // The tag must match exactly, for example "layout/common_dialog_reward_gold_0"; any
          // other tag on this layout throws instead of building the wrong binding, and the other
          // three cases work the same way.
          if("layout/common_dialog_reward_gold_0".equals(tag)) {
            return new CommonDialogRewardGoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_reward_gold is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONDOUBLEDIALOG: {
          if("layout/common_double_dialog_0".equals(tag)) {
            return new CommonDoubleDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_double_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONREDDIALOGLAYOUT: {
          if("layout/common_red_dialog_layout_0".equals(tag)) {
            return new CommonRedDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_red_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONREDSHIELDLAYOUT: {
          if("layout/common_red_shield_layout_0".equals(tag)) {
            return new CommonRedShieldLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_red_shield_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before the tag on views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so even a known layout whose first view has a tag ends in return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null from the map and is reported as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id outside 0 to 16.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.sdk.DataBinderMapperImpl());
    result.add(new com.obvadex.base.DataBinderMapperImpl());
    result.add(new com.obvadex.common.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds 17 entries, ids 0 through 16, each mapped to its variable name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "apk_url");
      sKeys.put(2, "channel");
      sKeys.put(3, "clickProxy");
      sKeys.put(4, "force_upgrade");
      sKeys.put(5, "headImg");
      sKeys.put(6, "inviteCode");
      sKeys.put(7, "mobile");
      sKeys.put(8, "okName");
      sKeys.put(9, "openId");
      sKeys.put(10, "package_name");
      sKeys.put(11, "progress");
      sKeys.put(12, "titleName");
      sKeys.put(13, "updataBean");
      sKeys.put(14, "upgrade_info");
      sKeys.put(15, "userName");
      sKeys.put(16, "version_code");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder checks, so a tag resolved here leads to the
     * layout whose binding that method builds.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/common_dialog_reward_gold_0", com.obvadex.dialog.R.layout.common_dialog_reward_gold);
      sKeys.put("layout/common_double_dialog_0", com.obvadex.dialog.R.layout.common_double_dialog);
      sKeys.put("layout/common_red_dialog_layout_0", com.obvadex.dialog.R.layout.common_red_dialog_layout);
      sKeys.put("layout/common_red_shield_layout_0", com.obvadex.dialog.R.layout.common_red_shield_layout);
    }
  }
}
