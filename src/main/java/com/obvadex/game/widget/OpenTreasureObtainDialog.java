/*
 * A reward dialog shown after opening a treasure box. On creation it shows the reward amount with
 * a gold or coupon icon and wires the close and double buttons, both of which just dismiss. It
 * also requests a feed template ad into its container.
 */
package com.obvadex.game.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dn.sdk.AdLoadManager;
import com.dn.sdk.bean.RequestInfo;
import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.common.util.ScreenUtils;
import com.obvadex.game.R;
import com.obvadex.game.databinding.GameDialogCongratulationObtainBinding;
import com.obvadex.utilslibrary.utils.StatusBarUtils;

/**
 * description: 开宝箱获得奖励弹框
 */
public class OpenTreasureObtainDialog extends AbstractFragmentDialog<GameDialogCongratulationObtainBinding> {

    /**
     * 奖励值
     */
    private int rewardAmount;
    /**
     * 奖励类型：2-奖券，其它-金币
     */
    private int rewardType;

    @Override
    protected int getLayoutId() {
        return R.layout.game_dialog_congratulation_obtain;
    }


    private void onCloseClick(View view) {
        disMissDialog();
    }

    @Override
    protected void initView() {
        dataBinding.ivClose.setOnClickListener(this::onCloseClick);
        dataBinding.tvReward.setText(String.valueOf(rewardAmount));
        int drawable = R.mipmap.game_icon_gold;
        if (rewardType == 2) {
            drawable = R.mipmap.game_icon_withdraw_coupon;
        }
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set from
        // its minimum size first. Without them the icon would not appear.
        Drawable itemDrawable = getResources().getDrawable(drawable);
        itemDrawable.setBounds(0, 0, itemDrawable.getMinimumWidth(), itemDrawable.getMinimumHeight());
        dataBinding.tvReward.setCompoundDrawables(itemDrawable, null, null, null);
        dataBinding.flDoubleGet.setOnClickListener(this::onDoubleGetClick);
        loadAd();
    }

    private void onDoubleGetClick(View view) {
        disMissDialog();
    }


    private void loadAd() {
        // The ad request is skipped when the fragment is not attached to an activity.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        RequestInfo request = new RequestInfo("90604");
        // The ad width is the screen width converted from pixels to dp. The height is 0, the ad
        // view goes into flContainer, and no load listener is passed.
        request.width = ScreenUtils.px2dp(activity, StatusBarUtils.getScreenWidth(activity));
        request.height = 0.0F;
        request.container = dataBinding.flContainer;
        AdLoadManager.getInstance().loadNewsFeedTemplate(getActivity(), request, null);
    }


    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

}
