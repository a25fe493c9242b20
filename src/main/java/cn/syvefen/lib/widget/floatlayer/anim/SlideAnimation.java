/*
 * Looping animation that passes the first view found by id to
 * FloatAnimUtils.positionSlideXResilience with a duration of 500. The base class loop flag keeps
 * it repeating until end or destroy.
 */
package cn.syvefen.lib.widget.floatlayer.anim;

import android.animation.AnimatorSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import cn.syvefen.lib.widget.floatlayer.utils.FloatAnimUtils;

public class SlideAnimation extends FloatAnimation {
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    @Override
    protected boolean isLoop() {
        return true;
    }

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    @Override
    protected AnimatorSet create(AnimEndCallback callback, @NonNull View container, @NonNull int... ids) {
        return FloatAnimUtils.positionSlideXResilience(container.findViewById(ids[0]), 500, getAnimLoopCallback(), callback);
    }
}
