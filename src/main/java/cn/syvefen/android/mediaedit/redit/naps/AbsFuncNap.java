/*
 * Base for editing panels that build their views inside a host root view and act on a shared
 * OperateView. Subclasses must implement initNap, while the other hooks default to doing nothing.
 * Two helpers fade a view in or out through its ViewPropertyAnimator.
 */
package cn.syvefen.android.mediaedit.redit.naps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import cn.syvefen.android.mediaedit.views.OperateView;

public abstract class AbsFuncNap {
    public abstract void initNap(ViewGroup rootView, OperateView operateView);

    /**
     * Empty hook for subclasses that take arguments from a Bundle.
     */
    public void initArg(Bundle bundle) {
    }

    void initFuncNap(ViewGroup rootView) {
    }

    void destroyFuncNap() {
    }

    public void viewFadeOutAndInAnim(final View view, final boolean show) {
        // The view is made visible first so that a fade-in from alpha 0 actually shows. On hide,
        // the view stays visible until the 250 ms fade ends.
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        view.animate()
                .alpha(show ? 1.0f : 0.0f)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(250)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A hidden view becomes GONE only after the fade, so it stops taking
                        // layout space without cutting the animation short.
                        view.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Faster 50 ms variant whose listener takes the place of the visibility handling above, so a
     * hidden view stays VISIBLE at alpha 0 unless the listener changes it.
     */
    public void viewFadeOutAndInAnim(final View view, final boolean show, final AnimatorListenerAdapter listener) {
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        view.animate()
                .alpha(show ? 1.0f : 0.0f)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(50)
                .setListener(listener);
    }
}
