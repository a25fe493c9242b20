/*
 * Gives onAnimationStart and onAnimationRepeat empty bodies, so subclasses need implement only
 * onAnimationEnd.
 */
package cn.syvefen.lib.sensetime.utils;

import android.view.animation.Animation;

public abstract class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
