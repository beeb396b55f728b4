/*
 * Maps this module's layouts to bindings in both directions: getDataBinder checks a root view's
 * tag and builds the matching Impl, and getLayoutId turns such a tag back into a resource id.
 * convertBrIdToString names variable ids, and collectDependencies supplies the mappers of the
 * modules and libraries that this one builds on.
 */
package com.obvadex.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.mine.databinding.MineActivityAboutMineBindingImpl;
import com.obvadex.mine.databinding.MineActivityBackDoorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts (mine_activity_about_mine and mine_activity_back_door)
 * to their binding classes. An unknown layout returns null, so that the mappers from
 * collectDependencies can be tried.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as a layout that is not this module's.
   */
  private static final int LAYOUT_MINEACTIVITYABOUTMINE = 1;

  private static final int LAYOUT_MINEACTIVITYBACKDOOR = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_about_mine, LAYOUT_MINEACTIVITYABOUTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_activity_back_door, LAYOUT_MINEACTIVITYBACKDOOR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.mine_activity_back_door gives 2; any other id gives 0 and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the layout variant cannot be chosen, so this fails instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MINEACTIVITYABOUTMINE: {
          // Each layout has one variant, tagged with the suffix _0; any other tag on a matched
          // layout id is an error, not a miss.
          if("layout/mine_activity_about_mine_0".equals(tag)) {
            return new MineActivityAboutMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_about_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEACTIVITYBACKDOOR: {
          if("layout/mine_activity_back_door_0".equals(tag)) {
            return new MineActivityBackDoorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_activity_back_door is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 signals an unknown tag, the same convention as the missing-key result above.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known, as _all; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list with new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dn.sdk.DataBinderMapperImpl());
    result.add(new com.obvadex.base.DataBinderMapperImpl());
    result.add(new com.obvadex.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * These nested holders fill their tables on first use, when the JVM initializes the class.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/mine_activity_about_mine_0", R.layout.mine_activity_about_mine);
      sKeys.put("layout/mine_activity_back_door_0", R.layout.mine_activity_back_door);
    }
  }
}
