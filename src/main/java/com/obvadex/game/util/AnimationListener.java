/*
 * Lets a caller override only the animator callbacks it needs; every other event falls through to
 * an empty default and is ignored.
 */
package com.obvadex.game.util;

import android.animation.Animator;

/**
 * An AnimatorListener whose callbacks do nothing unless overridden.
 */
public interface AnimationListener extends Animator.AnimatorListener {
    @Override
    default void onAnimationStart(Animator animation) {
    }

    @Override
    default void onAnimationEnd(Animator animation) {
    }

    @Override
    default void onAnimationCancel(Animator animation) {
    }

    @Override
    default void onAnimationRepeat(Animator animation) {
    }
}
