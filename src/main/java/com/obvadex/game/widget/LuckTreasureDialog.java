/*
 * A tap-race dialog: a main-looper handler ticks every 200 ms and drains the progress bar by 3,
 * while each tap on the double button adds 12. When progress reaches 100 and a sure listener is
 * set, the listener fires and the dialog closes. onDestroy removes pending ticks and drops the
 * handler.
 */
package com.obvadex.game.widget;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.obvadex.base.fragmentdialog.AbstractFragmentDialog;
import com.obvadex.game.R;
import com.obvadex.game.databinding.GameDialogLuckyTreasureBinding;

/**
 * description: 运气宝箱弹框
 */
public class LuckTreasureDialog extends AbstractFragmentDialog<GameDialogLuckyTreasureBinding> {

    private static long startTime;
    /**
     * Used as the message code of the tick, not as a progress increment.
     */
    private final int step = 1;
    private final int delayMillis = 200;
    /**
     * 当前进度条值
     */
    private int progress = 0;

    private SureListener treasureListener;
    @SuppressLint("HandlerLeak")
    private Handler tickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            progress = progress - 3;
            if (progress <= 0) {
                progress = 0;
            }
            updateProgress();
            tickHandler.sendEmptyMessageDelayed(step, delayMillis);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.game_dialog_lucky_treasure;
    }


    @Override
    protected void initView() {
        // Starts the first tick; the loop then keeps itself going.
        tickHandler.sendEmptyMessageDelayed(step, delayMillis);
        dataBinding.progressBar.setProgress(0);
        dataBinding.flDoubleGet.setOnClickListener(this::onDoubleGetClick);
    }

    private void onDoubleGetClick(View view) {
        // From zero, nine quick taps give 108, which is clamped to 100, while each 200 ms tick
        // between taps takes 3 back. Without a listener nothing fires, the dialog stays open, and
        // the ticks drain the bar again.
        progress = progress + 12;
        if (progress >= 100) {
            progress = 100;
            if (treasureListener != null) {
                treasureListener.onSure();
                disMissDialog();
            }
        }
        updateProgress();
    }

    /**
     * 更新进度
     */
    private void updateProgress() {
        dataBinding.progressBar.setProgress(progress);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tickHandler != null) {
            if (tickHandler.hasMessages(step)) {
                tickHandler.removeMessages(step);
            }
            tickHandler = null;
        }
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }
}
