/*
 * Collapses a view to nothing, reaching 30% size and full transparency at the midpoint, so the
 * second half shrinks an already invisible view.
 */
package app.dialog.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.sinping.iosdialog.animation.BaseAnimatorSet;

public class ShrinkFadeAnimatorSet extends BaseAnimatorSet {

    @Override
    public void f(View target) {
        b.playTogether(ObjectAnimator.ofFloat(target, "alpha", 1, 0, 0),
                ObjectAnimator.ofFloat(target, "scaleX", 1, 0.3f, 0),
                ObjectAnimator.ofFloat(target, "scaleY", 1, 0.3f, 0));

    }
}
