/*
 * Sets a three-stop gradient (text colour, white, text colour) as the paint's shader and slides it
 * sideways. A ValueAnimator moves an offset from 0 to twice the width, storing it and invalidating
 * on each tick, and onDraw applies it as the shader's translation before the normal text draw.
 */
package cn.syvefen.android.chat.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose text can be swept by a moving light band (play) while a link is being
 * recognised; stop removes the band and shows the text as it was.
 */
class ShimmerTextViewPro @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null
    private var shader: LinearGradient? = null
    private val shaderMatrix = Matrix()
    private var translate = 0f

    fun play() {
        stop()
        // Does nothing before layout while width is 0, so call it again once the view is measured.
        val w = width.toFloat().takeIf { it > 0f } ?: return
        val base = currentTextColor
        // The band spans [-w, 0], left of the text, and CLAMP repeats the base colour outside it.
        // With w = 200 the offset runs 0..400: at 200 the band covers the text, and at 400 it has
        // left the right edge.
        shader = LinearGradient(
            -w, 0f, 0f, 0f,
            intArrayOf(base, Color.WHITE, base),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
        paint.shader = shader
        animator = ValueAnimator.ofFloat(0f, 2 * w).apply {
            duration = 1500L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                translate = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        shader = null
        paint.shader = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        shader?.let {
            shaderMatrix.setTranslate(translate, 0f)
            it.setLocalMatrix(shaderMatrix)
        }
        super.onDraw(canvas)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
