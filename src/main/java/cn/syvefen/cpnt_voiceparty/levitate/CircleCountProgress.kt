/*
 * A ConstraintLayout that paints a circular progress ring with a round-capped, translucent white
 * stroke. The arc starts at 12 o'clock and sweeps clockwise through 360 * progress / maxProgress
 * degrees. onSizeChanged computes a square drawing rect inset by lineWidth inside the padding, and
 * onDraw skips drawing until that rect exists. Measurement is custom, with a 16dp minimum in each
 * direction. Assigning progress invalidates the view and triggers a redraw.
 */
package cn.syvefen.cpnt_voiceparty.levitate

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import cn.syvefen.android.lib.common.utils.dp

import kotlin.jvm.JvmOverloads
import kotlin.math.min

class CircleCountProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Only this property triggers a redraw; changing maxProgress takes effect at the next
     * invalidation.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var maxProgress: Float  = 100F

    /**
     * The paint reads this once, when it is first created during drawing. The rect reads it at
     * each size change, so later changes alter the inset but not the stroke width.
     */
    var lineWidth = 1.dp.toFloat()

    private var mRectF: RectF? = null

    private val mPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = lineWidth
            strokeCap = Paint.Cap.ROUND
            color = Color.parseColor("#CCFFFFFF")
        }
    }

    private val minHeight = 16.dp

    private val minWidth = 16.dp

    init {
        // A ViewGroup skips onDraw by default; this enables it so the arc is painted.
        setWillNotDraw(false)
    }

    /**
     * EXACTLY takes the parent's size, and UNSPECIFIED takes the minimum. AT_MOST takes the
     * smaller of the two, so an AT_MOST limit larger than 16dp still yields 16dp.
     */
    private fun getMySize(measureSpec: Int, minSize: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.UNSPECIFIED -> minSize
            MeasureSpec.EXACTLY -> size
            MeasureSpec.AT_MOST -> min(minSize, size)
            else -> 0
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getMySize(widthMeasureSpec, minWidth), getMySize(heightMeasureSpec, minHeight))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val contentWidth = (width - paddingLeft - paddingRight)

        val contentHeight = (height - paddingTop - paddingBottom)
        // The ring is a square on the shorter content side, shrunk by lineWidth on each edge. For
        // example, a 48x48 view with no padding and lineWidth 3 gives contentSize 42 and the rect
        // (3, 3, 45, 45).
        val contentSize = min((contentWidth - lineWidth * 2), (contentHeight - lineWidth * 2))
        mRectF = RectF(
            (paddingLeft + lineWidth).toFloat(),
            (paddingTop + lineWidth).toFloat(),
            contentSize + paddingLeft + lineWidth,
            contentSize + paddingTop + lineWidth
        )


    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // No rect exists before the first size change, so nothing is drawn yet.
        val rectF = mRectF?:return
        // With progress 25 and maxProgress 100 the sweep is 90 degrees, so from -90 (12 o'clock)
        // the arc covers the top-right quarter.
        val angle = 360 * progress / maxProgress
        canvas?.drawArc(rectF, -90F, angle , false, mPaint)
    }
}
