package cn.quarolor.android.nawa.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import kotlin.jvm.JvmOverloads

class PaletteImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatImageView(context, attrs, defStyleAttr) {

    var luminance: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    val paint = Paint()
    val colorMatrix = ColorMatrix()
    /**
     * No alpha byte is given, so this colour is fully transparent as an ARGB int.
     */
    var baseColor: Int = 0xFFFF00

    /**
     * The scaled colour matrix is set on paint, and drawPaint uses paint, so luminance scales
     * this fill.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.save()

        colorMatrix.reset()
        colorMatrix.setScale(luminance, luminance, luminance, 1f)
        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        paint.color = baseColor
        // drawPaint fills the whole canvas, covering the image drawn by super.onDraw.
        canvas?.drawPaint(paint)

        canvas?.restore()
    }
}
