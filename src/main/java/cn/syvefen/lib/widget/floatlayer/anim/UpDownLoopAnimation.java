/*
 * Looping vertical animation of the first view found by id, built with
 * FloatAnimUtils.positionYEaseOutInLoop from 50, an offset and a duration fixed at construction.
 */
package cn.syvefen.lib.widget.floatlayer.anim;

import android.animation.AnimatorSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import cn.syvefen.lib.utils.ext.ResourceExtensionKt;
import cn.syvefen.lib.widget.floatlayer.utils.FloatAnimUtils;

public class UpDownLoopAnimation extends FloatAnimation{

    /**
     * Offset passed to the builder. The no-argument constructor converts 18 through getDp, while
     * the other constructors store dpOffset as given, with no conversion.
     */
    private final int y;
    private final int duration;
    public UpDownLoopAnimation() {
        this.y = ResourceExtensionKt.getDp(18);
        this.duration = 400;
    }

    /**
     * The duration defaults to 400 here, as in the no-argument constructor.
     */
    public UpDownLoopAnimation(int dpOffset) {
        this.y = dpOffset;
        this.duration = 400;
    }

    public UpDownLoopAnimation(int dpOffset,int duration) {
        this.y = dpOffset;
        this.duration = duration;
    }

    @Override
    protected boolean isLoop() {
        return true;
    }

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    @Override
    protected AnimatorSet create(AnimEndCallback callback, @NonNull View container, @NonNull int... ids) {
        View targetView = container.findViewById(ids[0]);
        // A software layer is set on the target before the set is built, and nothing here resets
        // it afterwards.
        targetView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return FloatAnimUtils.positionYEaseOutInLoop(targetView, 50, y,
                duration, getAnimLoopCallback(), callback);
    }

}
