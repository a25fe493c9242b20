/*
 * Looping animation that passes three views found by id, a 0.4 factor and a duration of 500 to
 * FloatAnimUtils.positionScaleSlideXResilience. The base class loop flag keeps it repeating until
 * end or destroy.
 */
package cn.syvefen.lib.widget.floatlayer.anim;

import android.animation.AnimatorSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import cn.syvefen.lib.widget.floatlayer.utils.FloatAnimUtils;

public class BreathSlideAnimation extends FloatAnimation{
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    @Override
    protected boolean isLoop() {
        return true;
    }

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    @Override
    protected AnimatorSet create(AnimEndCallback callback, @NonNull View container, @NonNull int... ids) {
        // ids[0] and ids[1] come before the 0.4 argument and ids[2] after it; ids needs three
        // entries or indexing throws.
        return FloatAnimUtils.positionScaleSlideXResilience(container.findViewById(ids[0]), container.findViewById(ids[1]),
                0.4f, container.findViewById(ids[2]), 500, getAnimLoopCallback(), callback);
    }
}
