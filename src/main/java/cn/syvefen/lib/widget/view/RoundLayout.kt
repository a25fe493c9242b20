/*
 * A RelativeLayout that clips its own drawing and all its children to a rounded rectangle whose
 * four corners have separate radii. The radii default to 20 px, and XML dimension attributes read
 * at construction can replace them. onLayout rebuilds the clip path from the measured size, and
 * draw applies that path before normal drawing. Changes to the radius properties take effect only
 * after the next layout pass.
 */
package cn.syvefen.lib.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.util.AttributeSet
import android.widget.RelativeLayout
import cn.syvefen.lib.widget.R

open class RoundLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /** 左上角半径  */
    var leftTopRadius = 20f
    /** 右上角半径  */
    var rightTopRadius = 20f
    /** 左下角半径  */
    var leftBottomRadius = 20f
    /** 右下角半径  */
    var rightBottomRadius = 20f

    /**
     * Rebuilt in each onLayout and read in each draw.
     */
    private var path: Path = Path()

    init {
        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, R.styleable.RoundLayout)
            leftTopRadius = attributes.getDimensionPixelSize(R.styleable.RoundLayout_leftTopRadius, leftTopRadius.toInt()).toFloat()
            rightTopRadius = attributes.getDimensionPixelSize(R.styleable.RoundLayout_rightTopRadius, rightTopRadius.toInt()).toFloat()
            leftBottomRadius = attributes.getDimensionPixelSize(R.styleable.RoundLayout_leftBottomRadius, leftBottomRadius.toInt()).toFloat()
            rightBottomRadius = attributes.getDimensionPixelSize(R.styleable.RoundLayout_rightBottomRadius, rightBottomRadius.toInt()).toFloat()
            attributes.recycle()
        }
        // Without this a ViewGroup skips its own draw pass, so the clipping override would not
        // run.
        this.setWillNotDraw(false)
    }

    override fun draw(canvas: Canvas) {
        // Adds antialiasing and bitmap filtering to every paint drawn through this canvas.
        canvas.drawFilter = PaintFlagsDrawFilter(
            0,
            Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // Clipping before super.draw confines the background, content and children alike.
        canvas.clipPath(path)
        super.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Layout can run many times; without the reset, each pass would append another outline.
        path.reset()
        // Example: for a 100 x 60 view with all radii 20, the path runs (0,20) to (20,0), (80,0)
        // to (100,20), (100,40) to (80,60), and (20,60) to (0,40), with straight edges between the
        // arcs.
        path.moveTo(0f, leftTopRadius)
        path.arcTo(0f, 0f, 2 * leftTopRadius, 2 * leftTopRadius, 180f, 90f, false)
        path.lineTo(measuredWidth - rightTopRadius, 0f)
        path.arcTo(measuredWidth - 2 * rightTopRadius, 0f, measuredWidth.toFloat(), 2 * rightTopRadius, 270f, 90f, false)
        path.lineTo(measuredWidth.toFloat(), measuredHeight - rightBottomRadius)
        path.arcTo(measuredWidth - 2 * rightBottomRadius, measuredHeight - 2 * rightBottomRadius, measuredWidth
            .toFloat(), measuredHeight.toFloat(), 0f, 90f, false)
        path.lineTo(leftBottomRadius, measuredHeight.toFloat())
        path.arcTo(0f, measuredHeight - 2 * leftBottomRadius, 2 * leftBottomRadius, measuredHeight.toFloat(), 90f,
            90f, false)
        path.close()
    }
}
