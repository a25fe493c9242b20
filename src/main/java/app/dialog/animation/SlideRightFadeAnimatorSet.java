/*
 * Mirrors the left slide: the view nudges 42 pixels left and then slides right by its own width,
 * shrinking to a tenth and fading out in the second half.
 */
package app.dialog.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.sinping.iosdialog.animation.BaseAnimatorSet;

public class SlideRightFadeAnimatorSet extends BaseAnimatorSet {
    public SlideRightFadeAnimatorSet(){
        this.a = 1000;
    }
    @Override
    public void f(View target) {
        // Zero measure specs give the unconstrained width whether or not the view has been laid
        // out.
        target.measure(0, 0);
        int width = target.getMeasuredWidth();
        b.playTogether(ObjectAnimator.ofFloat(target, "scaleX", 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(target, "scaleY", 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(target, "translationX", 0, -42f, width),
                ObjectAnimator.ofFloat(target, "alpha", 1, 1, 0));

    }
}
