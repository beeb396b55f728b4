/*
 * A notice dialog whose only wired control is the close icon, which dismisses it without notifying
 * any listener.
 */
package com.obvadex.game.widget;

import android.view.View;

import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.game.R;
import com.obvadex.game.databinding.GameDialogSweetHintBinding;

/**
 * description: 温馨提示弹框
 */
public class SweetHintDialog extends AbstractFragmentDialog<GameDialogSweetHintBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.game_dialog_sweet_hint;
    }

    private void onCloseClick(View view) {
        disMissDialog();
    }

    @Override
    protected void initView() {
        dataBinding.ivClose.setOnClickListener(this::onCloseClick);
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }
}
