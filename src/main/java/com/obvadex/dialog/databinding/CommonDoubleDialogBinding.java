package com.obvadex.dialog.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of common_double_dialog with its views.
 */
public abstract class CommonDoubleDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvDouble;

    @NonNull
    public final TextView tvGiveUp;

    protected CommonDoubleDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, TextView tvMoney, TextView tvDouble, TextView tvGiveUp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvMoney = tvMoney;
        this.tvDouble = tvDouble;
        this.tvGiveUp = tvGiveUp;
    }
}
