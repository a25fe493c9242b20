/*
 * Clips a ConstraintLayout and everything it draws to a rounded rectangle whose four corner radii
 * can differ. The radii are read from XML attributes in init, onLayout rebuilds the outline path
 * from the measured size, and draw clips the canvas to that path before the normal drawing runs.
 * Setting a radius property does not rebuild the path, so a new radius only shows after the next
 * layout pass.
 */
package cn.syvefen.cpnt_voiceparty.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.cpnt_voiceparty.R

class RoundConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val path = Path()
    /**
     * A draw filter that clears no flags (0) and turns on anti-aliasing and bitmap filtering for
     * the clipped drawing.
     */
    private val paintFlagsDrawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * 左上角圆角半径
     */
    var leftTopRadius = 20f

    /**
     * 右上角圆角半径
     */
    var rightTopRadius = 20f

    /**
     * 左下角圆角半径
     */
    var leftBottomRadius = 20f

    /**
     * 右下角圆角半径
     */
    var rightBottomRadius = 20f

    init {
        attrs?.let {
            //读取四个角的圆角半径
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout)
            // Each default is the current 20f, which is taken as raw pixels, not dp; attribute
            // values are converted to whole pixels.
            leftTopRadius = typedArray.getDimensionPixelSize(R.styleable.RoundConstraintLayout_leftTopRadius, leftTopRadius.toInt()).toFloat()
            rightTopRadius = typedArray.getDimensionPixelSize(R.styleable.RoundConstraintLayout_rightTopRadius, rightTopRadius.toInt()).toFloat()
            leftBottomRadius = typedArray.getDimensionPixelSize(R.styleable.RoundConstraintLayout_leftBottomRadius, leftBottomRadius.toInt()).toFloat()
            rightBottomRadius = typedArray.getDimensionPixelSize(R.styleable.RoundConstraintLayout_rightBottomRadius, rightBottomRadius.toInt()).toFloat()
            typedArray.recycle()
        }
        // ViewGroups skip their own drawing by default, and then this draw override would never
        // run to apply the clip.
        setWillNotDraw(false)
    }

    override fun draw(canvas: Canvas) {
        // The save here and the restore after super.draw keep the clip from reaching later drawing
        // on the shared canvas.
        canvas.save()
        canvas.drawFilter = paintFlagsDrawFilter
        // The path stays empty until the first onLayout, and clipping to an empty path would hide
        // everything.
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Clears the previous outline so the new path matches the current size instead of adding
        // to the old one.
        path.reset()

        //顶部边线
        path.moveTo(0f, leftTopRadius)  //起点

        //左上角
        path.arcTo(0f, 0f, leftTopRadius * 2, leftTopRadius * 2, 180f, 90f, false)
        // The first arc fits a 2r square at the origin, from 180° sweeping 90°; with r = 20 it
        // runs from (0,20) to (20,0). The top edge then ends where the top-right arc begins, e.g.
        // (280,0) for width 300 and r = 20.
        path.lineTo(measuredWidth - rightTopRadius * 1f, 0f)

        //右上角
        path.arcTo(measuredWidth - rightTopRadius * 2f, 0f, measuredWidth.toFloat(), rightTopRadius * 2f, 270f, 90f, false)
        // Since forceMoveTo is false, each arc is joined to the previous point by a line, and this
        // right edge stops where the bottom-right arc begins.
        path.lineTo(
            measuredWidth.toFloat(),
            measuredHeight - rightBottomRadius * 1f
        )

        //右下角
        path.arcTo(
            measuredWidth - rightBottomRadius * 2f,
            measuredHeight - rightBottomRadius * 2f,
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            0f,
            90f,
            false
        )
        // The bottom edge runs back to the left-bottom arc, which ends at (0, height −
        // leftBottomRadius).
        path.lineTo(leftBottomRadius * 1f, measuredHeight.toFloat())

        //左下角
        path.arcTo(
            0f,
            measuredHeight - leftBottomRadius * 2f,
            leftBottomRadius * 2f,
            measuredHeight.toFloat(),
            90f,
            90f,
            false
        )
        // Joins the last arc to the start point (0, leftTopRadius), which closes the left edge.
        path.close()
    }
}
