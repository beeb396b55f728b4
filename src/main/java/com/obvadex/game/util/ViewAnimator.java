/*
 * Runs a paired enter or exit animation on three views at once. Each call builds a fresh
 * AnimatorSet whose 1500 ms duration applies to all six child animators. Enter fades each view
 * from half to full opacity while sliding it back to its resting position. Exit fades each view to
 * zero while sliding it out, the first view to the left and the other two to the right. The
 * caller's listener is attached to the whole set.
 */
package com.obvadex.game.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimator {

    public static void playEnterAnimation(View beforeView, View middleView, View afterView, Animator.AnimatorListener listener) {
        // All three views are made visible first, even on exit, so the fade can be seen. Slide
        // offsets use the widths read at this moment, so a view that has not been laid out yet
        // (width 0) only fades.
        beforeView.setVisibility(View.VISIBLE);
        middleView.setVisibility(View.VISIBLE);
        afterView.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1500);
        animatorSet.playTogether(ObjectAnimator.ofFloat(beforeView, "alpha", 0.5f, 1.0f),
                ObjectAnimator.ofFloat(beforeView, "translationX", -beforeView.getWidth(), 0),
                ObjectAnimator.ofFloat(middleView, "alpha", 0.5f, 1.0f),
                ObjectAnimator.ofFloat(middleView, "translationX", middleView.getWidth(), 0),
                ObjectAnimator.ofFloat(afterView, "alpha", 0.5f, 1.0f),
                ObjectAnimator.ofFloat(afterView, "translationX", afterView.getWidth(), 0));
        animatorSet.addListener(listener);
        animatorSet.start();
    }

    public static void playExitAnimation(View beforeView, View middleView, View afterView, Animator.AnimatorListener listener) {
        beforeView.setVisibility(View.VISIBLE);
        middleView.setVisibility(View.VISIBLE);
        afterView.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(1500);
        animatorSet.playTogether(ObjectAnimator.ofFloat(beforeView, "alpha", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(beforeView, "translationX", 0, -beforeView.getWidth()),
                ObjectAnimator.ofFloat(middleView, "alpha", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(middleView, "translationX", 0, middleView.getWidth()),
                ObjectAnimator.ofFloat(afterView, "alpha", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(afterView, "translationX", 0, afterView.getWidth()));
        animatorSet.addListener(listener);
        animatorSet.start();
    }
}
