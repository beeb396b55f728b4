/*
 * Shows a dialog after a failed WeChat bind that lets the user copy a fixed WeChat ID or close the
 * dialog. showDialog adds a new instance to the activity through a fragment transaction. initView
 * then wires two views from dataBinding: one calls copyText, which puts the ID on the clipboard as
 * plain text and shows a toast, and the other dismisses the dialog.
 */
package com.obvadex.login.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.utilslibrary.utils.ToastUtil;
import com.obvadex.login.R;
import com.obvadex.login.databinding.LoginDialogBindWxFailBinding;

/**
 * 绑定微信失败弹窗
 * <p>
 * 注：通过 {@link #isUseDataBinding()} 实现使用 DataBinding
 */
public class BindWXFailDialog extends AbstractFragmentDialog<LoginDialogBindWxFailBinding> {
    /**
     * 微信号
     */
    private final String wechatId = "1234567890";

    /**
     * 显示弹窗
     *
     * @param activity 上下文
     */
    public static void showDialog(FragmentActivity activity) {
        // With no activity, or one that is finishing, no fragment is added to a host that is going
        // away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        BindWXFailDialog dialog = new BindWXFailDialog();
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, where commit would throw. Each call adds a fresh instance under the same tag.
        ft.add(dialog, "wxFailDialog").commitAllowingStateLoss();
    }

    /**
     * 返回资源 layout id
     *
     * @return layoutId
     */
    @Override
    protected int getLayoutId() {
        return R.layout.login_dialog_bind_wx_fail;
    }

    /**
     * 初始化 view
     */
    @Override
    protected void initView() {
        // dataBinding must already be filled in when initView runs, because both listeners are set
        // through it.
        dataBinding.tvCopyWx.setOnClickListener(this::onCopyClick);
        dataBinding.tvBtn.setOnClickListener(this::onConfirmClick);
    }

    /**
     * 是否使用 DataBinding
     *
     * @return true 使用DataBinding，否则不使用
     */
    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

    /**
     * 一键复制微信号
     *
     * @param view 点击的控件
     */
    private void onCopyClick(View view) {
        copyText(getContext(), wechatId);
    }

    /**
     * 点击取消弹窗
     *
     * @param view 点击的控件
     */
    private void onConfirmClick(View view) {
        disMissDialog();
    }

    /**
     * A null text returns before the clipboard or the toast is touched. mContext must be non-null,
     * since its system service is read directly.
     */
    public void copyText(Context mContext, String nums) {
        if (nums == null) {
            return;
        } else {
            //获取剪贴板管理器
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通文本类型的剪贴数据
            ClipData mClipData = ClipData.newPlainText("Label", nums);
            // 将剪贴数据设置到剪贴板管理器中
            cm.setPrimaryClip(mClipData);
            // The toast is shown only after the clip has been set.
            ToastUtil.show(mContext, "复制成功");
        }

    }
}
