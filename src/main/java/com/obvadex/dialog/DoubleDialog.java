package com.obvadex.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.dialog.databinding.CommonDoubleDialogBinding;

/**
 * 双倍弹框: shows the reward and offers to double it with a reward video. The double button calls
 * AdStartActivity.onRequestVideo, the give-up button AdStartActivity.giveUpDouble; both close it.
 */
public class DoubleDialog extends AbstractFragmentDialog<CommonDoubleDialogBinding> {
    private String titleName;
    private int adStyleId;
    private int adTypeId;
    private int adShowType;
    private String onEventData;
    private String money;

    public DoubleDialog() {
        super(false, false);
    }

    public static void showDialog(FragmentActivity activity, String titleName, int adStyleId, int adTypeId,
                                  int adShowType, String onEventData, String money) {
        DoubleDialog dialog = new DoubleDialog();
        dialog.titleName = titleName;
        dialog.adStyleId = adStyleId;
        dialog.adTypeId = adTypeId;
        dialog.adShowType = adShowType;
        dialog.onEventData = onEventData;
        dialog.money = money;
        dialog.show(activity.getSupportFragmentManager(), "DoubleDialog");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_double_dialog;
    }

    @Override
    protected void initView() {
        if (!TextUtils.isEmpty(titleName)) {
            dataBinding.tvTitle.setText(titleName);
        }
        dataBinding.tvMoney.setText(money);
        dataBinding.tvDouble.setOnClickListener(this::onDoubleClick);
        dataBinding.tvGiveUp.setOnClickListener(this::onGiveUpClick);
    }

    private void onDoubleClick(View view) {
        AdStartActivity.onRequestVideo(requireActivity(), titleName, adStyleId, adTypeId, adShowType, onEventData);
        disMissDialog();
    }

    private void onGiveUpClick(View view) {
        AdStartActivity.giveUpDouble(requireActivity(), titleName, adStyleId, adTypeId, adShowType, onEventData);
        disMissDialog();
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }
}
