/*
 * Shrinks a view to a tenth of its size while it rises 60 pixels and then drops by its own height,
 * staying opaque until the midpoint and fading out after it.
 */
package app.dialog.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.sinping.iosdialog.animation.BaseAnimatorSet;

public class DropFadeAnimatorSet extends BaseAnimatorSet {
    public DropFadeAnimatorSet(){
        this.a = 600;
    }
    @Override
    public void f(View target) {
        // Zero measure specs give the view's unconstrained natural height, so this works even
        // before layout.
        target.measure(0, 0);
        int height = target.getMeasuredHeight();
        b.playTogether(ObjectAnimator.ofFloat(target, "alpha", 1, 1, 0),
                ObjectAnimator.ofFloat(target, "scaleX", 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(target, "scaleY", 1, 0.475f, 0.1f),
                ObjectAnimator.ofFloat(target, "translationY", 0, -60f, height));

    }
}
