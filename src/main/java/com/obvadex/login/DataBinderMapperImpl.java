/*
 * getDataBinder turns a resource id into a small local number, checks the root view's tag and
 * builds the matching binding. getLayoutId goes the other way, from tag to resource id, and
 * convertBrIdToString names BR ids. The lookup tables are static and are filled once when the
 * class loads.
 */
package com.obvadex.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.login.databinding.LoginDialogBindWxFailBindingImpl;
import com.obvadex.login.databinding.LoginWeChatActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts (login_dialog_bind_wx_fail and login_we_chat_activity)
 * to their binding classes. An unknown layout returns null, so that the mappers from
 * collectDependencies can be tried.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is how
   * getDataBinder recognises a layout from another module.
   */
  private static final int LAYOUT_LOGINDIALOGBINDWXFAIL = 1;

  private static final int LAYOUT_LOGINWECHATACTIVITY = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_dialog_bind_wx_fail, LAYOUT_LOGINDIALOGBINDWXFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_we_chat_activity, LAYOUT_LOGINWECHATACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to a layout, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOGINDIALOGBINDWXFAIL: {
          // Only the _0 tag is accepted for each layout; any other tag on a known layout throws
          // rather than falling back to another mapper.
          if("layout/login_dialog_bind_wx_fail_0".equals(tag)) {
            return new LoginDialogBindWxFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_dialog_bind_wx_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINWECHATACTIVITY: {
          if("layout/login_we_chat_activity_0".equals(tag)) {
            return new LoginWeChatActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_we_chat_activity is invalid. Received: " + tag);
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
    if (tag == null) {
      // Null and unknown tags both give 0.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id that is not in the table; only 0 and 1 are known.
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
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 names the catch-all entry and id 1 names isOk.
      sKeys.put(0, "_all");
      sKeys.put(1, "isOk");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // The keys are the same tags that getDataBinder accepts, so a tag maps back to the layout it
      // was checked against.
      sKeys.put("layout/login_dialog_bind_wx_fail_0", R.layout.login_dialog_bind_wx_fail);
      sKeys.put("layout/login_we_chat_activity_0", R.layout.login_we_chat_activity);
    }
  }
}
