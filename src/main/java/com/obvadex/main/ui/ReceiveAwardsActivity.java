/*
 * Shows a full-screen award page with transparent, hidden system bars. onCreate hands the activity
 * and its binding to ReceiveAwardsViewModel, then asks it for the bonus and sets the opening text
 * using the app name.
 */
package com.obvadex.main.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.obvadex.base.activity.MvvmBaseActivity;
import com.obvadex.main.R;
import com.obvadex.main.databinding.MainActivityReceiveAwardsBinding;
import com.obvadex.main.viewmodel.ReceiveAwardsViewModel;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class ReceiveAwardsActivity extends
        MvvmBaseActivity<MainActivityReceiveAwardsBinding, ReceiveAwardsViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(R.color.transparent)
                .statusBarDarkFont(true).fitsSystemWindows(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // initModel and setDataBinding must come before initData, because bonus() is called on the
        // view model right after them.
        viewModel.initModel(this);
        viewModel.setDataBinding(viewDataBinding);
        initData();
    }

    private void initData() {
        viewModel.bonus();
        // Fills the app name into the "开启%s之旅" template.
        viewDataBinding.openFinishView
                .setText(String.format("开启%s之旅", getString(R.string.app_name)));
    }

    @Override
    protected int getBindingVariable() {
        return 0;
    }

    @Override
    protected ReceiveAwardsViewModel getViewModel() {
        // Obtained through ViewModelProviders, so the same instance is returned for this activity
        // across configuration changes.
        return ViewModelProviders.of(this).get(ReceiveAwardsViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_receive_awards;
    }
}
