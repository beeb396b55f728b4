package com.obvadex.dialog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of common_dialog_reward_gold, a layout with no views beyond the root.
 */
public abstract class CommonDialogRewardGoldBinding extends ViewDataBinding {
    protected CommonDialogRewardGoldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
