/*
 * A level-failed dialog whose only wired control is the next button; pressing it dismisses the
 * dialog without notifying any listener.
 */
package com.obvadex.game.widget;

import android.view.View;

import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.game.R;
import com.obvadex.game.databinding.GameDialogPassFailBinding;

/**
 * description: 失败弹框
 */
public class PassFailDialog extends AbstractFragmentDialog<GameDialogPassFailBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.game_dialog_pass_fail;
    }

    private void onNextClick(View view) {
        disMissDialog();
    }

    @Override
    protected void initView() {
        dataBinding.tvNext.setOnClickListener(this::onNextClick);
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }
}
