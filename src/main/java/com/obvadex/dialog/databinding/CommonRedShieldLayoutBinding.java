package com.obvadex.dialog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of common_red_shield_layout, a layout with no views beyond the root.
 */
public abstract class CommonRedShieldLayoutBinding extends ViewDataBinding {
    protected CommonRedShieldLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
