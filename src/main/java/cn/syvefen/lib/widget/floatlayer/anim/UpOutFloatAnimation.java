/*
 * One-shot animation that passes the first view found by id to FloatAnimUtils.positionYEaseIn with
 * 0, minus 20 dp and 250. The loop callback answers false because isLoop keeps its default.
 */
package cn.syvefen.lib.widget.floatlayer.anim;

import android.animation.AnimatorSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import cn.syvefen.lib.utils.ext.ResourceExtensionKt;
import cn.syvefen.lib.widget.floatlayer.utils.FloatAnimUtils;

public class UpOutFloatAnimation extends FloatAnimation {
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    @Override
    protected AnimatorSet create(AnimEndCallback callback, @NonNull View container, @NonNull int... ids) {
        // This mirrors DownOutFloatAnimation with the offset sign reversed.
        return FloatAnimUtils.positionYEaseIn(container.findViewById(ids[0]), 0, -ResourceExtensionKt.getDp(20), 250, getAnimLoopCallback(), callback);
    }
}
