package cn.syvefen.cpnt_voiceparty.widget.lrc.bean

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

/**
 * One lyric line laid out for the lyric view: the text wrapped to [width] with [gravity], drawn
 * with the background paint ([draw]) and, for the karaoke highlight, with the foreground paint
 * ([drawFG]) clipped to the rects of the part already sung ([getDrawRectByTime]).
 */
class LrcEntry(
    lyricInfo: LyricInfo?,
    fgPaint: Paint?,
    bgPaint: Paint,
    width: Int,
    gravity: Gravity
) {

    /** A line drawn with one paint only (the lines below the current one). */
    constructor(lyricInfo: LyricInfo?, paint: Paint, width: Int, gravity: Gravity) :
        this(lyricInfo, null, paint, width, gravity)

    enum class Gravity {
        CENTER, LEFT, RIGHT;

        companion object {
            /** 0 is centred, 1 left, 2 right; any other value is centred. */
            @JvmStatic
            fun parse(value: Int): Gravity = when (value) {
                1 -> LEFT
                2 -> RIGHT
                else -> CENTER
            }
        }
    }

    private val line: LyricLineInfo? = lyricInfo?.lyricLineInfo?.firstOrNull()
    private val text: String = line?.lineLyrics ?: ""
    private val bgLayout: StaticLayout
    private val fgLayout: StaticLayout?

    init {
        val layoutWidth = width.coerceAtLeast(1)
        val alignment = when (gravity) {
            Gravity.LEFT -> Layout.Alignment.ALIGN_NORMAL
            Gravity.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
            Gravity.CENTER -> Layout.Alignment.ALIGN_CENTER
        }
        bgLayout = layout(TextPaint(bgPaint), layoutWidth, alignment)
        fgLayout = fgPaint?.let { layout(TextPaint(it), layoutWidth, alignment) }
    }

    private fun layout(paint: TextPaint, width: Int, alignment: Layout.Alignment): StaticLayout =
        StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(alignment)
            .setIncludePad(false)
            .build()

    fun getHeight(): Float = bgLayout.height.toFloat()

    fun draw(canvas: Canvas) {
        bgLayout.draw(canvas)
    }

    fun drawFG(canvas: Canvas) {
        (fgLayout ?: bgLayout).draw(canvas)
    }

    /**
     * One rect per laid-out row covering the part of it sung at [time] (ms): the line's characters
     * are sung evenly from its start time to its end time. A row not reached yet has an empty rect.
     */
    fun getDrawRectByTime(time: Long): Array<Rect> {
        val layout = fgLayout ?: bgLayout
        val start = line?.startTime ?: 0L
        val end = line?.endTime ?: 0L
        val progress = when {
            text.isEmpty() || time <= start -> 0f
            end <= start || time >= end -> 1f
            else -> (time - start).toFloat() / (end - start)
        }
        val sungChars = (text.length * progress).toInt()
        return Array(layout.lineCount) { row ->
            val rowStart = layout.getLineStart(row)
            val rowEnd = layout.getLineEnd(row)
            val left = layout.getLineLeft(row).toInt()
            val right = when {
                sungChars <= rowStart -> left
                sungChars >= rowEnd -> layout.getLineRight(row).toInt()
                else -> layout.getPrimaryHorizontal(sungChars).toInt()
            }
            Rect(left, layout.getLineTop(row), right, layout.getLineBottom(row))
        }
    }
}
