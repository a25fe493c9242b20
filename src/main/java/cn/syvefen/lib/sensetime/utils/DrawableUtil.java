/*
 * Builds solid-colour rounded-rectangle drawables and a background that switches colour while
 * pressed.
 */
package cn.syvefen.lib.sensetime.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtil {
    public static GradientDrawable createShape(int color, int radius) {
        GradientDrawable shape = new GradientDrawable();
        // The int radius is widened to float and applies to all four corners.
        shape.setCornerRadius(radius);
        shape.setColor(color);
        return shape;
    }

    public static Drawable getPressedSelector(int defColor, int pressColor, int radius) {
        GradientDrawable pressed = createShape(pressColor, radius);
        GradientDrawable def = createShape(defColor, radius);

        StateListDrawable sd = new StateListDrawable();
        // StateListDrawable uses the first matching entry, so the pressed state must be added
        // before the empty-state default, which matches every state.
        sd.addState(new int[] {android.R.attr.state_pressed}, pressed);
        sd.addState(new int[] {}, def);
        return sd;
    }

}
