package cn.syvefen.cpnt_voiceparty.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * Rounded rectangle with a gradient border and a gradient fill.
 *
 * [borderColors] and [fillColors] are the gradients of the border and of the inside, [borderWidth]
 * and [radius] are in px. [borderDirection] and [fillDirection] give the direction of each
 * gradient: [DIRECTION_VERTICAL] (top to bottom) or [DIRECTION_HORIZONTAL] (left to right).
 */
class GradientBorderDrawable(
    private val borderColors: IntArray,
    private val fillColors: IntArray,
    private val borderWidth: Int,
    private val radius: Int,
    private val borderDirection: Int,
    private val fillDirection: Int
) : Drawable() {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outerRect = RectF()
    private val innerRect = RectF()

    override fun onBoundsChange(bounds: android.graphics.Rect) {
        super.onBoundsChange(bounds)
        outerRect.set(bounds)
        innerRect.set(outerRect)
        innerRect.inset(borderWidth.toFloat(), borderWidth.toFloat())
        borderPaint.shader = gradient(outerRect, borderColors, borderDirection)
        fillPaint.shader = gradient(innerRect, fillColors, fillDirection)
    }

    private fun gradient(rect: RectF, colors: IntArray, direction: Int): Shader {
        val safeColors = when (colors.size) {
            0 -> intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
            1 -> intArrayOf(colors[0], colors[0])
            else -> colors
        }
        return if (direction == DIRECTION_HORIZONTAL) {
            LinearGradient(rect.left, rect.top, rect.right, rect.top, safeColors, null, Shader.TileMode.CLAMP)
        } else {
            LinearGradient(rect.left, rect.top, rect.left, rect.bottom, safeColors, null, Shader.TileMode.CLAMP)
        }
    }

    override fun draw(canvas: Canvas) {
        val r = radius.toFloat()
        canvas.drawRoundRect(outerRect, r, r, borderPaint)
        val innerRadius = (r - borderWidth).coerceAtLeast(0f)
        canvas.drawRoundRect(innerRect, innerRadius, innerRadius, fillPaint)
    }

    override fun setAlpha(alpha: Int) {
        borderPaint.alpha = alpha
        fillPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        borderPaint.colorFilter = colorFilter
        fillPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        const val DIRECTION_VERTICAL = 1
        const val DIRECTION_HORIZONTAL = 2

        /** Fill of a drawable that only shows its border. */
        @JvmField
        val DEFAULT_COLORS = intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
    }
}
