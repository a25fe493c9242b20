/*
 * Replaces a text range with a rounded pill of bgColor holding the text, centred, in textColor.
 * getSize reserves the text width plus 16dp, and draw fills a rect of that same width inset 3px
 * top and bottom.
 */
package cn.syvefen.android.chatroom.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import cn.syvefen.lib.basic.utils.ScreenUtils

/**
 *
 * 圆角背景Span
 *
 */
class RoundBackgroundColorSpan(
    /*背景色*/
    val bgColor: Int,
    /*文字色*/
    val textColor: Int
) : ReplacementSpan() {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Saved so later spans on the line keep their colour; it is restored at the end.
        val color: Int = paint.color
        paint.color = bgColor
        // The rect is 16dp wider than the text, matching the width reserved by getSize.
        val rect = RectF(x, top + 3f, paint.measureText(text, start, end).toInt() + ScreenUtils.dpToPx(16f).toInt() + x, bottom - 3f)
        canvas.drawRoundRect(rect, ScreenUtils.dpToPx(11f), ScreenUtils.dpToPx(11f), paint)
        paint.color = textColor
        if (text != null) {
            val fontMetrics = paint.fontMetrics
            // Baseline that centres the glyphs, e.g. top -30, bottom 8 gives centerY + 11.
            val centerY = rect.centerY() - fontMetrics.bottom / 2 - fontMetrics.top / 2
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(text, start, end, rect.centerX(), centerY, paint)
        }
        paint.color = color
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // For example, 60px of text at density 3 gives 60 + 48 = 108.
        return paint.measureText(text, start, end).toInt() + ScreenUtils.dpToPx(16f).toInt()
    }
}
