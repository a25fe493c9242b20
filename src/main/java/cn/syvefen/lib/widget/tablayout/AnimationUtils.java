package cn.syvefen.lib.widget.tablayout;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * 动画工具，常用于解决不同版本间动画兼容的问题。
 */

public class AnimationUtils {

    /**
     * One shared instance, reused across all tab animations.
     */
    public static final Interpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();

    /**
     * A linear interpolation between a start and end value.
     *
     * @param startValue the value to use when {@code fraction = 0.0}
     * @param endValue   the value to use when {@code fraction = 1f}
     * @param fraction   the current time in the animation in the range 0-1
     */
    public static int lerp(int startValue, int endValue, float fraction) {
        // Rounds the scaled difference so the result stays an int, e.g. lerp(0, 10, 0.25f) is 3
        // after rounding 2.5.
        return startValue + Math.round(fraction * (endValue - startValue));
    }
}
