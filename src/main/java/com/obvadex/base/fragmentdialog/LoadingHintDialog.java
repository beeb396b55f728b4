/*
 * Shows a modal loading indicator, built through data binding on the shared dialog base: a dark
 * background panel, an optional message and a spinner with a rotate animation. The setters return
 * this for chaining, and the message is read only when initView runs, so setting it afterwards
 * does not change the shown text.
 */
package com.obvadex.base.fragmentdialog;

import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.obvadex.base.R;
import com.obvadex.base.databinding.BaseLoadingDialogBinding;

/**
 * description：加载弹窗
 * <p>
 */
public class LoadingHintDialog extends AbstractFragmentDialog<BaseLoadingDialogBinding> {

    private BackgroundDrawableFactory backgroundFactory = new BackgroundDrawableFactory();
    private String message;

    @Override
    protected int getLayoutId() {
        return R.layout.base_loading_dialog;
    }

    @Override
    protected void initView() {
        dataBinding.llBackground.setBackground(backgroundFactory.createBackground(getContext()));

        // A null or empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message)) {
            dataBinding.tvLoadingMsg.setText(message);
        }

        Animation rotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.base_dialog_loading_anim);
        // Linear interpolation keeps the rotation speed constant instead of easing in and out.
        rotateAnim.setInterpolator(new LinearInterpolator());
        dataBinding.loading.startAnimation(rotateAnim);
    }

    public LoadingHintDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Writes the inherited flag and returns this so it can be chained with setMessage.
     */
    public LoadingHintDialog setDismissOnBackPressed(boolean dismissOnBackPressed) {
        this.dismissOnBackPressed = dismissOnBackPressed;
        return this;
    }

    @Override
    protected boolean isUseDataBinding() {
        return true;
    }

}
