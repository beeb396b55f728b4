/*
 * Loading dialog that spins an image and closes itself after a timeout: initViews starts the
 * animation and a CountDownTimer whose onFinish notifies closeListener and then dismisses. The
 * close button takes the same exit early, and cancelAndDismiss dismisses without calling the
 * listener. onBackPressed, cancelAndDismiss and onDestroy each cancel the timer. Back presses and
 * outside touches do not close it.
 */
package com.dn.sdk.dialog;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.dn.sdk.R;

public class LoadingDialog extends BaseFragmentDialog {

    /**
     * Milliseconds; setDuration takes seconds, so setDuration(3) gives 3000. It is read when
     * initViews builds the timer, so set it before showing.
     */
    public int duration = 6 * 1000;
    private CountDownTimer countDownTimer;
    private String message;
    private boolean showCloseButton = false;

    @Override
    public BaseFragmentDialog setCloseListener(DialogCloseListener closeListener) {
        // Routes to withCloseListener, which calls super.setCloseListener directly; calling
        // setCloseListener there would recurse back here.
        return withCloseListener(closeListener);
    }

    @Override
    public BaseFragmentDialog setHasBackground(boolean hasBackground) {
        return withHasBackground(hasBackground);
    }

    public LoadingDialog() {
        super(false, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void initViews() {

        ImageView imgClose = findViewById(R.id.img_close);
        // INVISIBLE keeps the button's layout space, unlike GONE.
        imgClose.setVisibility(showCloseButton ? View.VISIBLE : View.INVISIBLE);
        imgClose.setOnClickListener(this::onCloseClick);
        TextView tvLoadingMsg = findViewById(R.id.tv_loading_msg);
        if (!TextUtils.isEmpty(message)) tvLoadingMsg.setText(message);

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.base_dialog_loading_anim);
        anim.setInterpolator(new LinearInterpolator());
        findViewById(R.id.loading).startAnimation(anim);
        // Ticks every second, but only onFinish acts, so the dialog closes once the duration has
        // elapsed.
        countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (closeListener != null) {
                    closeListener.onClose();
                }
                dismissSafely();
            }
        };
        countDownTimer.start();
    }

    private void onCloseClick(View v) {
        if (closeListener != null) {
            closeListener.onClose();

        }
        dismissSafely();
    }

    public LoadingDialog setDuration(int duration) {
        this.duration = duration * 1000;
        return this;
    }

    /**
     * 设置背景
     */
    public LoadingDialog withHasBackground(boolean hasBackground) {
        super.setHasBackground(hasBackground);
        return this;
    }

    /**
     * 设置关闭回调
     */
    public LoadingDialog withCloseListener(DialogCloseListener closeListener) {
        super.setCloseListener(closeListener);
        return this;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (countDownTimer != null) countDownTimer.cancel();
    }

    public void cancelAndDismiss() {
        // Cancelling first keeps onFinish from later calling the close listener or dismissing
        // again.
        if (countDownTimer != null) countDownTimer.cancel();
        dismissSafely();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending timer so onFinish does not run after the fragment is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
