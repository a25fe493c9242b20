/*
 * Span that draws its text range inside a filled rounded box, using its own text size and colors.
 * getSize gives the width as measured text plus verticalPadding on each side plus 10. Draw fills
 * the row height, inset by 1 at the top and bottom, then draws the text vertically centered in the
 * box.
 */
package cn.syvefen.android.component.goodgift.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import kotlin.math.abs

//圆角样式
class RoundBackgroundColorSpan(
    private val bgColor: Int,
    textColor: Int,
    radius: Float,
    private val verticalPadding: Int,
    textSize: Float
) : ReplacementSpan() {
    val textColor: Int
    val radius: Float
    val textSize: Float
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        canvas.save()
        paint.textSize = textSize
        paint.color = bgColor
        //画圆角矩形
        val rect = RectF(
            x,
            top + 1.toFloat(),
            x + verticalPadding * 2 + paint.measureText(text, start, end).toInt(),
            bottom - 1.toFloat()
        )
        canvas.drawRoundRect(rect, radius, radius, paint)

        //写字
        paint.color = textColor
        val fmi = paint.fontMetricsInt
        // The baseline is the box top plus half the row height plus half of (|ascent| - descent).
        // For example, top 0, bottom 40, ascent -30 and descent 8 give 1 + 20 + 11 = 32.
        canvas.drawText(
            text.subSequence(start, end).toString(),
            x + verticalPadding,
            rect.top + (bottom - top) / 2 + (abs(fmi.ascent) - fmi.descent) / 2,
            paint
        )
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Text size is set before measuring so the width matches what draw measures.
        paint.textSize = textSize
        return verticalPadding * 2 + paint.measureText(text, start, end)
            .toInt() + 10
    }

    init {
        this.textSize = textSize
        this.textColor = textColor
        this.radius = radius
    }
}
