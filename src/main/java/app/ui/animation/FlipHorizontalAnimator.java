/*
 * Animator set that, in f, turns the target from 0 to 90 degrees around its vertical axis while
 * fading alpha from 1 to 0, leaving it edge-on and invisible.
 */
package app.ui.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.sinping.iosdialog.animation.BaseAnimatorSet;

public class FlipHorizontalAnimator extends BaseAnimatorSet {
    @Override
    public void f(View target) {
        b.playTogether(
                ObjectAnimator.ofFloat(target, "rotationY", 0, 90),
                ObjectAnimator.ofFloat(target, "alpha", 1, 0));
    }
}
