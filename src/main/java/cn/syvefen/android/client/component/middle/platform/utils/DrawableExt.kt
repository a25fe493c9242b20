package cn.syvefen.android.client.component.middle.platform.utils

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/** A filled rectangle of the colour with corners of radius px (see DrawableUtils). */
fun getRectShapeDrawable(@ColorInt color: Int, radius: Int): Drawable =
    DrawableUtils.getRectShapeDrawable(color, radius = radius.toFloat())

/**
 * The per-corner form RingCommonView calls as (color, 0f, 8dp, 0f, 8dp) for "only the left corners
 * rounded by 8dp" (its comment): right-hand corners in Float, left-hand ones in px Int, top then
 * bottom. Judgement call from that comment: no other caller shows the order.
 */
fun getRectShapeDrawable(
    @ColorInt color: Int,
    topRightRadius: Float,
    topLeftRadius: Int,
    bottomRightRadius: Float,
    bottomLeftRadius: Int
): Drawable = DrawableUtils.getRectShapeDrawable(
    color,
    topLeftRadius = topLeftRadius.toFloat(),
    topRightRadius = topRightRadius,
    bottomRightRadius = bottomRightRadius,
    bottomLeftRadius = bottomLeftRadius.toFloat()
)
