/*
 * Looping animation that passes the first two views found by id in the container to
 * FloatAnimUtils.scaleResilience with a duration of 500. Because isLoop returns true, the shared
 * loop callback keeps answering true until end or destroy clears the base class flag.
 */
package cn.syvefen.lib.widget.floatlayer.anim;

import android.animation.AnimatorSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import cn.syvefen.lib.widget.floatlayer.utils.FloatAnimUtils;

public class BreathFloatAnimation extends FloatAnimation {
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    @Override
    protected boolean isLoop() {
        return true;
    }

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    @Override
    protected AnimatorSet create(AnimEndCallback animEndCallback, @NonNull View container, @NonNull int... ids) {
        // ids needs at least two entries, or indexing throws ArrayIndexOutOfBoundsException.
        return FloatAnimUtils.scaleResilience(container.findViewById(ids[0]),
                container.findViewById(ids[1]), 500,
                getAnimLoopCallback(), animEndCallback);
    }
}
