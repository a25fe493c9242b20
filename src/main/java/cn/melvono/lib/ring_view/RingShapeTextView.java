/*
 * Text view that adds one static factory building a rectangular GradientDrawable with per-corner
 * radii, an optional solid or left-to-right gradient fill and an optional stroke; the caller
 * applies the result as a background.
 */
package cn.melvono.lib.ring_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带形状背景（圆角、渐变、描边）的 TextView。
 */
public class RingShapeTextView extends AppCompatTextView {

    public RingShapeTextView(Context context) {
        super(context);
    }

    public RingShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RingShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 生成背景：radii 为四个角的 x/y 半径（左上、右上、右下、左下），colors 为从左到右的渐变色
     * （一个颜色即纯色），strokeWidth 为 0 时不描边。
     */
    public static Drawable getNeedDrawable(float[] radii, int[] colors, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable expects eight values here, an x and a y radius for each corner in the
        // order the method comment gives.
        drawable.setCornerRadii(radii);
        // One colour gives a solid fill and two or more give a gradient; a null or empty array
        // leaves the drawable with no fill colour set.
        if (colors != null && colors.length == 1) {
            drawable.setColor(colors[0]);
        } else if (colors != null && colors.length > 1) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(colors);
        }
        // A zero or negative width skips the stroke, and strokeColor is then ignored.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }
}
