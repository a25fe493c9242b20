/*
 * Lets a caller subclass Animation.AnimationListener and override only the callbacks it needs,
 * since all three here have empty bodies.
 */
package cn.syvefen.android.lib.common.utils;

import android.view.animation.Animation;

/** An Animation.AnimationListener whose callbacks do nothing until overridden. */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
