/*
 * Time interpolator for a breathing pulse that scales input to [0, 6). Over the first third it
 * rises from 0 to 1 along a half sine. Over the remaining two thirds it falls back to 0 along a
 * squared half sine. Input outside [0, 1), including 1 itself, maps to 0.
 */
package cn.syvefen.lib.widget.floatlayer.anim;

import android.animation.TimeInterpolator;

public class BreathInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        float interval1 = 0;
        float duration1 = 6 * 0.33333334f;
        float duration2 = 6 * 0.6666666f;

        input = input * 6;
        if (input >= interval1 && input < (1 - 0.6666666f) * 6) {
            // [interval1, interval1 + duration1]
            return (float) (0.5 + 0.5 * Math.sin(3.1416f / duration1 * (input - duration1 / 2 - interval1)));
        }

        // Example: input 0.5 scales to 3, sin(π/4·(3−8)) ≈ 0.707, so (0.5 + 0.354)² ≈ 0.73; at 2
        // the curve gives 1 and near 6 it gives 0.
        if (input >= (1 - 0.6666666f) * 6 && input < 6) {
            // [duration1, duration1 + duration2]
            return (float) Math.pow(Math.sin(3.1416f / duration2 * (input - 2.6666667f * 6 / 2 - interval1)) * 0.5 + 0.5, 2);
        }

        return 0;
    }
}
