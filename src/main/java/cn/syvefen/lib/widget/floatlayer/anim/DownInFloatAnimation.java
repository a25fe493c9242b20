/*
 * One-shot animation: isLoop keeps the default false, so the loop callback answers false. It
 * passes the first view found by id to FloatAnimUtils.positionYEaseOut with 50, minus 20 dp and
 * 200.
 */
package cn.syvefen.lib.widget.floatlayer.anim;

import android.animation.AnimatorSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import cn.syvefen.lib.utils.ext.ResourceExtensionKt;
import cn.syvefen.lib.widget.floatlayer.utils.FloatAnimUtils;

public class DownInFloatAnimation extends FloatAnimation {
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    @Override
    protected AnimatorSet create(AnimEndCallback callback, @NonNull View container, @NonNull int... ids) {
        // The negated offset is the only difference from UpInFloatAnimation.
        return FloatAnimUtils.positionYEaseOut(container.findViewById(ids[0]), 50,  -ResourceExtensionKt.getDp(20), 200, getAnimLoopCallback(), callback);
    }
}
