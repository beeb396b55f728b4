/*
 * A withdraw notice dialog with two exits. The close icon notifies the optional cancel listener
 * and then dismisses. The main button routes to the graded withdraw page and dismisses without
 * calling any listener.
 */
package com.obvadex.game.widget;

import android.view.View;

import com.dn.drouter.ARouteHelper;
import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.game.R;
import com.obvadex.game.databinding.GameDialogWithdrawNotifyBinding;

/**
 * 抖币提现通知弹框
 */
public class DouWithdrawNotifyDialog extends AbstractFragmentDialog<GameDialogWithdrawNotifyBinding> {

    /**
     * 取消按钮事件回调
     */
    private CancelListener cancelListener;


    public DouWithdrawNotifyDialog() {
        super(false, false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.game_dialog_withdraw_notify;
    }

    @Override
    protected void initView() {
        dataBinding.ivClose.setOnClickListener(this::onCancelClick);
        dataBinding.tvBtn.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View view) {
        // A missing listener is skipped; when one is set, it runs before the dialog is dismissed.
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        disMissDialog();
    }

    private void onConfirmClick(View view) {
        // Navigation starts before dismissal; the cancel listener is not called on this path.
        ARouteHelper.routeSkip("/cash/gradeWithdrawActivity");
        disMissDialog();
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }
}
