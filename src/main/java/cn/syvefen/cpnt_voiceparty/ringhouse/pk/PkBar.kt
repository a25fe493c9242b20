/*
 * Draws a horizontal PK bar: a rounded track split into a left and a right gradient segment whose
 * lengths follow the ratio of two non-negative counts, with each count drawn as text at its end.
 * onSizeChanged sets the content rectangle from padding and recomputes the split. setData stores
 * new counts, recomputes and invalidates. onDraw then paints the track, both segments and the
 * numbers. calculateProgressRatio fills the shared points and shaders that drawProgress reads, so
 * it must run after any change to the rectangle or the values.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pk

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import kotlin.math.min

/**
 * PK进度条：左右两段渐变色，按双方数值比例划分长度，两端显示各自数值
 */
public class PkBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?=null,
        defStyleAttr: Int=0
) : View(context, attrs, defStyleAttr) {
    /**
     * mPathPaint fills the rounded track; mProgressPaint draws the two segments over it.
     */
    private val mProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mPathPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mNumberPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var mRect = RectF()

    /**
     * Segment endpoints on the vertical centre line; mRightStart is always copied from mLeftEnd,
     * so the two segments meet without a gap.
     */
    private val mLeftStart = PointF()
    private val mLeftEnd = PointF()
    private val mRightStart = PointF()
    private val mRightEnd = PointF()

    private var mRadius = 0f
    private val mPath = Path()

    /**
     * Shown until setData is called, so a fresh bar splits 3:2.
     */
    private var leftValue = 3L
    private var rightValue = 2L

    private var linearGradientLeft: LinearGradient? = null
    private var linearGradientRight: LinearGradient? = null

    /**
     * Pixel fallbacks; dpToPx adds 0.5 so toInt rounds to the nearest pixel. minProgressLength is
     * the shortest length either segment is given.
     */
    private val minHeight = dpToPx(context, 10f).toInt()
    private val minWidth = dpToPx(context, 40f).toInt()
    private val minProgressLength = dpToPx(context, 26f)

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.PkBar)
            val fontPath = ta.getString(R.styleable.PkBar_typeface)
            if (fontPath != null && fontPath.isNotEmpty()) {
                try {
                    val fromAsset = Typeface.createFromAsset(context.assets, fontPath)
                    mNumberPaint.typeface = fromAsset
                } catch (e: Exception) {
                    vpLogE("PK", "createFromAsset exception :$e")
                }
            }
            ta.recycle()
        }

        mProgressPaint.style = Paint.Style.FILL
        // SRC_IN keeps segment pixels only where the track path is already on the layer, so the
        // square line ends are cut to the rounded shape; this relies on the software layer set
        // below.
        mProgressPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        mNumberPaint.textAlign = Paint.Align.LEFT
        mNumberPaint.color = Color.parseColor("#ffffff")
        mNumberPaint.textSize = spToPx(context, 12f)

        // 设置半圆角矩形外面透明
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Before the first onSizeChanged mRect is empty, so any split computed earlier is recomputed
     * there once the real size is known.
     */
    private fun calculateProgressRatio() {
        mLeftStart.set(mRect.left, mRect.centerY())
        val startLength: Float
        if (leftValue == 0L && rightValue == 0L) {
            //0 vs 0:双方连接点在中心
            mLeftEnd.set(mRect.left + mRect.width() / 2, mRect.centerY())
            startLength = mLeftEnd.x
        } else {
            // Example: a width of 300 px with 3 vs 2 gives 180 and 120, so the split lies 180 px
            // from the left edge.
            val mLeftLength = mRect.width() * leftValue / (leftValue + rightValue)
            val mRightLength = (mRect.width() * rightValue / (leftValue + rightValue))
            // A side shorter than minProgressLength is clamped to it, with the left check taking
            // precedence. At density 3 the minimum is 78.5 px, so 1 vs 99 on 300 px gives a 3 px
            // left side and moves the split to 78.5 px.
            startLength = when {
                mLeftLength < minProgressLength -> {
                    mRect.width()
                    minProgressLength
                }
                mRightLength < minProgressLength -> {
                    mRect.width() - minProgressLength
                }
                else -> {
                    mLeftLength
                }
            }
            mLeftEnd.set(mRect.left + startLength, mRect.centerY())
        }
        mRightStart.set(mLeftEnd)
        mRightEnd.set(mRect.right, mRect.centerY())

        // Each gradient spans only its own segment, so both are rebuilt whenever the split moves;
        // CLAMP keeps the end colours beyond the segment ends.
        linearGradientLeft = LinearGradient(
                mLeftStart.x,
                mLeftStart.y,
                mLeftEnd.x,
                mLeftEnd.y,
                Color.parseColor(leftStartColor),
                Color.parseColor(leftEndColor),
                Shader.TileMode.CLAMP)
        linearGradientRight = LinearGradient(
                mRightStart.x,
                mRightStart.y,
                mRightEnd.x,
                mRightEnd.y,
                Color.parseColor(rightStartColor),
                Color.parseColor(rightEndColor),
                Shader.TileMode.CLAMP)
    }

    private fun dpToPx(context: Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density + 0.5f
    }

    /**
     * sp转换成px
     */
    private fun spToPx(context: Context, spValue: Float): Float {
        return spValue * context.resources.displayMetrics.scaledDensity + 0.5f
    }

    /**
     * 在左右两端绘制双方数值
     */
    private fun drawNumber(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        val fontMetrics = mNumberPaint.fontMetrics
        // Centres the text's top-to-bottom box on the bar's centre line. top is negative and
        // bottom positive relative to the baseline, so the baseline sits half the box height below
        // centre, minus bottom.
        val baseline = mRect.centerY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        // Alignment is reset before each drawText because the two numbers are anchored at opposite
        // ends, 10 dp in from each edge.
        mNumberPaint.textAlign = Paint.Align.LEFT
        canvas.drawText(leftValue.toString(), mRect.left + dpToPx(context, 10f), baseline, mNumberPaint)
        mNumberPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText(rightValue.toString(), mRect.right - dpToPx(context, 10f), baseline, mNumberPaint)
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the fallback at that size, and UNSPECIFIED
     * takes the fallback.
     */
    private fun getMySize(measureSpec: Int, mySize: Int): Int {
        val compositeSize: Int
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        when (mode) {
            MeasureSpec.UNSPECIFIED -> {
                compositeSize = mySize
            }
            MeasureSpec.AT_MOST -> {
                compositeSize = min(mySize, size)
            }
            MeasureSpec.EXACTLY -> {
                compositeSize = size
            }
            else -> {
                compositeSize = 0
            }
        }
        return compositeSize
    }

    override fun onDraw(canvas: Canvas?) {
        // Numbers are drawn after the segments so they stay on top.
        drawProgress(canvas)
        drawNumber(canvas)
    }

    private fun drawProgress(canvas: Canvas?){
        if (canvas == null) {
            return
        }
        mPath.reset()
        // A corner radius of half the height turns the rectangle into a pill.
        mPath.addRoundRect(mRect, mRect.height() / 2, mRect.height() / 2, Path.Direction.CCW)
        canvas.drawPath(mPath, mPathPaint)

        mProgressPaint.shader = linearGradientLeft
        // The stroke width equals the rect height, so each line covers the bar's full height.
        canvas.drawLine(mLeftStart.x, mLeftStart.y, mLeftEnd.x, mLeftEnd.y, mProgressPaint)
        mProgressPaint.shader = linearGradientRight
        canvas.drawLine(mRightStart.x, mRightStart.y, mRightEnd.x, mRightEnd.y, mProgressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = getMySize(widthMeasureSpec, minWidth)
        val h = getMySize(heightMeasureSpec, minHeight)
        setMeasuredDimension(w, h)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The right and bottom edges are inset by the right and bottom padding.
        mRect[paddingLeft.toFloat(), paddingTop.toFloat(), (w - paddingRight).toFloat()] = (h - paddingBottom).toFloat()
        //圆角半径为高度的一半
        mRadius = (mRect.height() / 2)
        mProgressPaint.strokeWidth = mRect.height()
        calculateProgressRatio()
    }

    /**
     * 设置数据
     */
    fun setData(leftValue: Long, rightValue: Long) {
        // A negative value on either side rejects the whole call and keeps the previous pair; 0 vs
        // 0 is accepted and puts the split in the centre.
        if(leftValue <0 || rightValue < 0){
            return
        }
        this.leftValue = leftValue
        this.rightValue = rightValue
        calculateProgressRatio()
        invalidate()
    }

    companion object {
        const val leftStartColor = "#F65734"
        const val leftEndColor = "#FFE27C"
        const val rightStartColor = "#62C6FF"
        const val rightEndColor = "#374BFF"
    }
}
