/*
 * Shows diagnostic values (a suuid, the stored user id, package name, channel, version name and
 * version code) in labeled rows, and lets a long press on the suuid or user id row copy that row's
 * text to the clipboard. Every value is read once in onCreate from StatusBarUtils and SPUtils, so
 * the rows do not update while the screen stays open.
 */
package com.obvadex.mine.backdoor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.widget.Toast;

import com.obvadex.base.activity.MvvmBaseActivity;
import com.obvadex.base.viewmodel.BaseViewModel;
import com.obvadex.mine.R;
import com.obvadex.mine.databinding.MineActivityBackDoorBinding;
import com.obvadex.utilslibrary.utils.SPUtils;
import com.obvadex.utilslibrary.utils.StatusBarUtils;

public class BackDoorActivity extends MvvmBaseActivity<MineActivityBackDoorBinding, BaseViewModel> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDataBinding.titleBar.setTitle("");
        viewDataBinding.tvSuuidValue.setText(String.format("", StatusBarUtils.getSuuid()));
        // The user id is read from shared storage under the key "userId", with "0" passed as the
        // default when nothing was saved.
        viewDataBinding.tvUserIdValue.setText(String.format("", SPUtils.getString("userId", "0")));
        viewDataBinding.tvPackValue.setText(String.format("", StatusBarUtils.getPackageName()));
        viewDataBinding.tvChannelCodeValue.setText(String.format("", StatusBarUtils.getChannel()));
        viewDataBinding.tvSurroundingsValue.setText("");
        viewDataBinding.tvVersionValue.setText(String.format("", StatusBarUtils.getVersionName()));
        viewDataBinding.tvVersionCodeValue.setText(String.format("", StatusBarUtils.getVersionCode()));
        // Returning false leaves the long press unconsumed, so the row's normal click handling can
        // still follow. The copied text is whatever the value view shows at that moment, not the
        // raw source value.
        viewDataBinding.rlSuuid.setOnLongClickListener((view) -> {
            onClickCopy("" + viewDataBinding.tvSuuidValue.getText());
            return false;
        });
        viewDataBinding.rlUserId.setOnLongClickListener((view) -> {
            onClickCopy("" + viewDataBinding.tvUserIdValue.getText());
            return false;
        });
    }

    /**
     * Copies the text to the system clipboard as plain text and shows a short toast. If the
     * clipboard service is unavailable, it returns without copying or showing a toast.
     */
    public void onClickCopy(String text) {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", text);
        if (cm == null) {
            return;
        }
        cm.setPrimaryClip(mClipData);
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
    }

    /**
     * 布局文件ID
     *
     * @return 布局文件ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_back_door;
    }

    /**
     * 绑定变量ID
     *
     * @return 绑定变量ID
     */
    @Override
    protected int getBindingVariable() {
        return 0;
    }

    /**
     * 获取ViewModel
     *
     * @return ViewModel
     */
    @Override
    protected BaseViewModel getViewModel() {
        // No ViewModel backs this screen, and the binding variable id is 0. All content is set
        // directly in onCreate instead.
        return null;
    }

}
