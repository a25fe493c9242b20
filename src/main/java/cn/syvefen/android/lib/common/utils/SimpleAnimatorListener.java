/*
 * The same pattern for property animators: all four Animator.AnimatorListener callbacks, cancel
 * included, are empty, so a subclass overrides only those it uses.
 */
package cn.syvefen.android.lib.common.utils;

import android.animation.Animator;

/** An Animator.AnimatorListener whose callbacks do nothing until overridden. */
public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
