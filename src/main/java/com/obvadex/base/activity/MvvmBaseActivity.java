/*
 * Base activity that asks its subclass for a layout, a binding variable id and a view model, then
 * inflates and binds the layout in onCreate.
 */
package com.obvadex.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvadex.base.viewmodel.BaseViewModel;

/**
 * An activity whose layout is bound with data binding; the subclass hands in its view model and
 * the variable id to set it under (0: none).
 */
public abstract class MvvmBaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V viewDataBinding;
    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is fetched before the layout is set, so it already exists when it is put
        // into the binding.
        viewModel = getViewModel();
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        if (getBindingVariable() > 0) {
            viewDataBinding.setVariable(getBindingVariable(), viewModel);
        }
        // Applies the binding at once instead of on the next frame.
        viewDataBinding.executePendingBindings();
    }

    protected abstract int getLayoutId();

    protected abstract int getBindingVariable();

    protected abstract VM getViewModel();
}
