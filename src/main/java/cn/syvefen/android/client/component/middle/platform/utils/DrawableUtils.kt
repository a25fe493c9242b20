/*
 * Builds rectangle GradientDrawables with a fill color, corner radii and an optional stroke. The
 * overloads that take one radius or four corner radii expand their input into the eight-value
 * array used by the array overload. That means clamping and stroke handling happen in one place.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorInt

object DrawableUtils {

    @JvmStatic
    fun getRectShapeDrawable(@ColorInt color: Int, radius: Float = 0f, strokeWidth: Int = 0, @ColorInt strokeColor: Int = Color.WHITE): Drawable {
        // Eight entries are needed because GradientDrawable takes an x and a y radius for each
        // corner. For example, radius 8f fills all eight entries with 8f.
        val radiusArray = FloatArray(8)
        for (i in radiusArray.indices) {
            radiusArray[i] = radius
        }
        return getRectShapeDrawable(color, radiusArray, strokeWidth, strokeColor)
    }

    @JvmStatic
    fun getRectShapeDrawable(@ColorInt color: Int, topLeftRadius: Float = 0f, topRightRadius: Float = 0f, bottomRightRadius: Float = 0f, bottomLeftRadius: Float = 0f, strokeWidth: Int = 0, @ColorInt strokeColor: Int = Color.WHITE): Drawable {
        val radiusArray = FloatArray(8)
        for (i in radiusArray.indices) {
            // Pairs go in the order top-left, top-right, bottom-right, bottom-left, as
            // setCornerRadii expects. The else branch is never reached for indices 0 to 7.
            radiusArray[i] = when (i) {
                0, 1 -> topLeftRadius
                2, 3 -> topRightRadius
                4, 5 -> bottomRightRadius
                6, 7 -> bottomLeftRadius
                else -> 0f
            }
        }
        return getRectShapeDrawable(color, radiusArray, strokeWidth, strokeColor)
    }

    @JvmStatic
    fun getRectShapeDrawable(@ColorInt color: Int, radii: FloatArray? = null, strokeWidth: Int = 0, @ColorInt strokeColor: Int = Color.WHITE): Drawable {
        radii?.apply {
            for (i in 0 until radii.size) {
                // Negative radii are set to 0 inside the caller's own array, so an array passed in
                // is changed. For example, -4f becomes 0f.
                if (radii[i] < 0) {
                    radii[i] = 0f
                }
            }
        }
        val drawable = GradientDrawable()
        drawable.setColor(color)
        radii?.apply { drawable.cornerRadii = radii }

        // A stroke is added only when the width is positive. When radii is null, the corner radii
        // are left unset.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor)
        }
        return drawable
    }
}
