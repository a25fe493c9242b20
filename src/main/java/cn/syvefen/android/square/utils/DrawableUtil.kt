/*
 * Builds GradientDrawable rectangles with a fill color, optional corner radii and an optional
 * stroke. The uniform float, uniform int and four-corner overloads expand their input into an
 * eight-entry radii array and delegate to the array overload, which does the construction.
 */
package cn.syvefen.android.square.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import kotlin.jvm.JvmStatic

object DrawableUtil {

    /**
     * 获取某种填充颜色和圆角尺寸的矩形的[Drawable]
     */
    @JvmStatic
    fun getRectShapeDrawable(
        @ColorInt color: Int,
        radius: Float = 0f,
        strokeWidth: Int = 0,
        @ColorInt strokeColor: Int = -0x1
    ): Drawable {
        // Eight entries because each corner takes an x and a y radius.
        val radii = FloatArray(8)
        for (i in 0..7) {
            radii[i] = radius
        }
        return getRectShapeDrawable(color, radii, strokeWidth, strokeColor)
    }

    /**
     * The same rectangle with a corner radius in whole pixels.
     */
    @JvmStatic
    fun getRectShapeDrawable(
        @ColorInt color: Int,
        radius: Int,
        strokeWidth: Int = 0,
        @ColorInt strokeColor: Int = -0x1
    ): Drawable {
        // Converts and delegates to the float overload, so 8 becomes 8f on all corners.
        return getRectShapeDrawable(color, radius.toFloat(), strokeWidth, strokeColor)
    }

    /**
     * 获取某种填充颜色和圆角尺寸的矩形的[Drawable]
     */
    @JvmStatic
    fun getRectShapeDrawable(@ColorInt color: Int,
                             topLeftRadius: Float = 0f, topRightRadius: Float = 0f,
                             bottomRightRadius: Float = 0f, bottomLeftRadius: Float = 0f,
                             strokeWidth: Int = 0,
                             @ColorInt strokeColor: Int = -0x1): Drawable {
        val radii = FloatArray(8)
        for (i in radii.indices) {
            // Pairs follow GradientDrawable's corner order: top-left, top-right, bottom-right,
            // bottom-left.
            radii[i] = when (i) {
                0, 1 -> topLeftRadius
                2, 3 -> topRightRadius
                4, 5 -> bottomRightRadius
                6, 7 -> bottomLeftRadius
                else -> 0f
            }
        }
        return getRectShapeDrawable(color, radii, strokeWidth, strokeColor)
    }

    /**
     * 获取某种填充颜色和圆角尺寸的矩形的[Drawable]
     * float值不能传入负值
     */
    @JvmStatic
    fun getRectShapeDrawable(@ColorInt color: Int,
                             radii: FloatArray? = null,
                             strokeWidth: Int = 0,
                             @ColorInt strokeColor: Int = -0x1): Drawable {
        var radii = radii
        // Negative radii are clamped to 0 in the caller's own array, so the passed array is
        // changed.
        if (null != radii) {
            for (i in radii.indices) {
                if (radii[i] < 0) radii[i] = 0f
            }
        }
        val drawable = GradientDrawable()
        drawable.setColor(color)
        // With a null array no corner radii are set, leaving square corners.
        if (null != radii) {
            drawable.cornerRadii = radii
        }
        // A width of 0 or less draws no border and ignores strokeColor.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor)
        }
        return drawable
    }
}
