package cn.syvefen.android.client.component.middle.platform.utils

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/** A filled rectangle of the colour with corners of radius px (see DrawableUtils). */
fun getRectShapeDrawable(@ColorInt color: Int, radius: Int): Drawable =
    DrawableUtils.getRectShapeDrawable(color, radius = radius.toFloat())
