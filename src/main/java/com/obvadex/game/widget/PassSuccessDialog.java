/*
 * A level-passed dialog. initView picks the background and shows the level, the gold amount, the
 * coupon icon and a random percentage of players beaten. It hides the next button for three
 * seconds. The double button opens a rewarded video at most once per 2 s, and closing the video
 * reports success to doubleButtonListener. The next button notifies cancelListener and then
 * dismisses.
 */
package com.obvadex.game.widget;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.dn.sdk.listener.AdVideoListener;
import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.common.util.ScreenUtils;
import com.obvadex.game.R;
import com.obvadex.game.databinding.GameDialogPassSuccessBinding;
import com.obvadex.game.manager.AdManager;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * description: 过关弹框
 */
public class PassSuccessDialog extends AbstractFragmentDialog<GameDialogPassSuccessBinding> {

    /**
     * 下一关按钮事件回调
     */
    private CancelListener cancelListener;
    /**
     * 双倍领取回调
     */
    private DoubleButtonListener doubleButtonListener;
    /**
     * 金币数量
     */
    private int goldAmount;
    /**
     * 是否获奖奖券
     */
    private boolean hasCoupon;
    /**
     * 过关背景图
     */
    private int backgroundType;

    private int level;

    public PassSuccessDialog() {
        super(false, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_dialog_pass_success;
    }

    @Override
    protected void initView() {
        // Types 2 and 3 swap in their own backgrounds; any other value keeps the layout's default
        // image.
        if (backgroundType == 2) {
            dataBinding.ivSuccessBg.setImageResource(R.mipmap.game_bg_pass_success2);
        } else if (backgroundType == 3) {
            dataBinding.ivSuccessBg.setImageResource(R.mipmap.game_bg_pass_success3);
        }
        Random random = new Random();
        // nextInt(22) returns 0 to 21, so the shown rate lies between 75% and 96%; for example, a
        // draw of 5 gives "80%".
        int rate = random.nextInt(25 - 3) + 75;
        setBlindHintText(rate + "%");
        setCurrentLevelText();
        // INVISIBLE keeps the button's space reserved; showNextButton reveals it after 3000 ms.
        dataBinding.tvNext.setVisibility(View.INVISIBLE);
        dataBinding.tvNext.setOnClickListener(this::onNextClick);
        dataBinding.tvGold.setText(String.format("×%s", goldAmount));
        dataBinding.ivCoupon.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        dataBinding.flDoubleGet.setOnClickListener(this::onDoubleGetClick);
        // 三秒后显示下一关按钮
        dataBinding.tvNext.postDelayed(this::showNextButton, 3000);
        // throttleFirst passes the first click and drops further clicks for the next 2000 ms, so
        // rapid taps open only one video.
        RxView.clicks(dataBinding.flDoubleGet)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(this::onDoubleGetThrottled);

    }

    private void onNextClick(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        disMissDialog();
    }

    // 双倍领取点击
    private void onDoubleGetClick(View view) {
        if (sureListener != null) {
            sureListener.onSure();
        }
    }

    private void showNextButton() {
        dataBinding.tvNext.setVisibility(View.VISIBLE);
    }


    /**
     * Matches the RxJava consumer the subscription expects; the emitted Unit carries no data.
     */
    private void onDoubleGetThrottled(Unit ignored) throws Throwable {
        showRewardAd();
    }

    // 广告关闭后直接做回调，由上层页面处理后续
    private void showRewardAd() {
        // Only onAdClose acts; an ad error produces no callback, so the listener never receives
        // false from here.
        AdManager.showRewardVideo(getActivity(), new AdVideoListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onAdClose() {
                if (doubleButtonListener != null) {
                    doubleButtonListener.onDoubleResult(true);
                }
            }
        });
    }

    private void setBlindHintText(String rate) {
        // An empty rate returns early and leaves the layout's default text in place.
        if (TextUtils.isEmpty(rate)) {
            return;
        }
        String fullText = String.format("你超越全国%s的玩家", rate);
        // indexOf finds the percentage inside the formatted sentence. The colour, 18 sp size and
        // bold spans all cover exactly that range; "80%", for example, spans three characters.
        int index = fullText.indexOf(rate);
        SpannableString spannableText = new SpannableString(fullText);
        spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#FE7BA0")), index, index + rate.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(
                new AbsoluteSizeSpan(ScreenUtils.sp2px(18), false),
                index,
                index + rate.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannableText.setSpan(
                new StyleSpan(Typeface.BOLD),
                index,
                index + rate.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        dataBinding.tvBlindHint.setText(spannableText);
    }

    private void setCurrentLevelText() {
        // Html.fromHtml renders the level number coloured and enlarged between the fixed text
        // before and after it.
        dataBinding.tvCurrentLevel.setText(Html.fromHtml("第 <font color= '#367E9A'><big>" + level + "</big></font> 关"));
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }


    /**
     * Lets the host page handle the doubling after the video; the only call shown passes true.
     */
    public interface DoubleButtonListener {
        void onDoubleResult(boolean success);
    }
}
