/*
 * A TextView whose background is a custom Drawable. It draws a translucent gray pill and fills it
 * from the left edge in proportion to progress / maxProgress. Setting either property invalidates
 * the drawable, so the next draw uses the new ratio. The drawable sizes itself from the view's own
 * width and height and caches that rect. Alpha and color-filter changes reach only
 * backgroundPaint, not the progress fill.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import cn.syvefen.android.lib.common.utils.dp

class ProgressTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * The value is not clamped, but draw clips the fill to the rounded outline.
     */
    var progress = 0
     set(value) {
         field = value
         backgroundDrawable?.let{
             invalidateDrawable(it)
         }
     }
    var maxProgress: Int = 100
     set(value) {
         field = value
         backgroundDrawable?.let{
             invalidateDrawable(it)
         }
     }

    private val backgroundPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#80CACACA")
            style = Paint.Style.FILL
        }
    }
    private val progressPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#CACACA")
            alpha = 30
            style = Paint.Style.FILL
        }
    }
    private var mRectF: RectF? = null
    private val mPath by lazy { Path() }
    private val roundRadius = 37.dp.toFloat()

    /**
     * Assigned inline so that init can install it as the background. The setters check for null
     * before invalidating it.
     */
    private var backgroundDrawable: Drawable? = object : Drawable() {
        override fun draw(canvas: Canvas) {
            // The rect is built from the size at first draw and rebuilt whenever the size changes.
            if (mRectF == null || mRectF?.width() != width.toFloat() || mRectF?.height() != height.toFloat()) {
                mRectF = RectF(0f,0f, width.toFloat(), height.toFloat())
            }
            mPath.reset()
            mRectF?.let {
                mPath.addRoundRect(it, roundRadius, roundRadius, Path.Direction.CW)
                // The clip comes before both fills so that the square-cornered progress rect
                // follows the pill's rounded ends.
                canvas.clipPath(mPath)
                canvas.drawRoundRect(it, roundRadius, roundRadius, backgroundPaint)
                // For example, progress 30, maxProgress 100 and width 200 give a fill 60px wide. A
                // maxProgress of zero or below draws no fill instead of dividing by zero.
                val progressRatio = if (maxProgress > 0) {
                    progress.toFloat() / maxProgress
                } else {
                    0f
                }
                val progressRight = it.width() * progressRatio
                val progressRect = RectF(it.left, it.top, progressRight, it.bottom)
                canvas.drawRect(progressRect, progressPaint)
            }
        }

        // progressPaint keeps its own fixed alpha of 30, so only the base layer fades.
        override fun setAlpha(alpha: Int) {
            backgroundPaint.alpha = alpha
            invalidateSelf()
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            backgroundPaint.colorFilter = colorFilter
            invalidateSelf()
        }

        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }
    }
    /**
     * Properties initialize in declaration order, so the drawable already exists when it is set
     * here.
     */
    init {
        background = backgroundDrawable
    }
}
