/*
 * Passing the horizontal style attribute makes the bar determinate, and setMax(100) matches the
 * animator's 0 to 100 range, so each animated value reads as a percentage.
 */
package com.obvadex.game.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.obvadex.game.util.AnimationListener;

/**
 * The game's loading bar: startLoading shows it filling up, then hides it.
 */
public class SourceLoadView extends ProgressBar {

    public SourceLoadView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void startLoading() {
        setProgress(0);
        setVisibility(VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(2000);
        animator.addUpdateListener(animation -> setProgress((int) animation.getAnimatedValue()));
        animator.addListener(new AnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator also calls onAnimationEnd after a cancel, so the bar hides either
                // way.
                setVisibility(GONE);
            }
        });
        animator.start();
    }
}
