/*
 * Data binding mapper for this module: it turns the base_loading_dialog layout id into a
 * BaseLoadingDialogBindingImpl, and the layout's tag back into that id.
 */
package com.obvadex.base;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.base.databinding.BaseLoadingDialogBindingImpl;

/**
 * Maps this module's one layout, base_loading_dialog, to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG_BASE_LOADING_DIALOG = "layout/base_loading_dialog_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.base_loading_dialog) {
      return null;
    }
    final Object tag = view.getTag();
    // Data binding writes the tag into the inflated layout; a root with no tag, or with a
    // different one, cannot be mapped and throws.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (TAG_BASE_LOADING_DIALOG.equals(tag)) {
      return new BaseLoadingDialogBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for base_loading_dialog is invalid. Received: " + tag);
  }

  @Override
  public int getLayoutId(String tag) {
    // Unknown tags map to 0 rather than raising an exception.
    return TAG_BASE_LOADING_DIALOG.equals(tag) ? R.layout.base_loading_dialog : 0;
  }
}
