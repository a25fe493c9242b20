/*
 * Draws a toggle as a rounded track with a circular thumb, placed at the left when off and at the
 * right when on. init sets the colors and inner padding from defaults and then overrides them from
 * SwitchView styleable attributes. onSizeChanged computes the track rectangle and radii that
 * onDraw uses, so nothing is sized correctly until layout has run. A tap flips the state and
 * notifies the listener with fromUser true. setSwitch sets the state from code and passes false.
 */
package cn.melvono.lib.ring_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class SwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, efStyleAttr: Int = 0) : View(context, attrs, efStyleAttr) {
    private var mContainerOnColor = 0
    private var mContainerOffColor = 0
    private var mInnerPadding = 0
    private var mThumbColor = 0
    private val mBackgroundPaint by lazy {  Paint(Paint.ANTI_ALIAS_FLAG)}
    /**
     * Lazy, so it takes mThumbColor on first draw, after init has applied the attributes. The
     * paint color is fixed from then on.
     */
    private val mInnerPaint by lazy {  Paint(Paint.ANTI_ALIAS_FLAG).apply { color = mThumbColor  }}
    private var mRect = RectF()
    private var mInnerOvalRectF = RectF()
    private var mRadius = 0f
    private var mInnerRadius = 0f
    private var mIsOn = false

    var switchListener: SwitchListener? = null

    interface SwitchListener {
        /**
         * Defaults to true. The click handler relies on the default, while setSwitch passes false
         * explicitly.
         */
        fun switchChanged(isOn: Boolean, fromUser: Boolean = true)
    }

    private val minHeight: Int = dpToPx(context, 12f).toInt()

    private val minWidth: Int = dpToPx(context, 20f).toInt()

    /**
     * Adds 0.5 so the callers' toInt() rounds to nearest. For example, 3dp at density 2.75 gives
     * 8.25 + 0.5 = 8.75, which becomes 8.
     */
    private fun dpToPx(context: Context, dp: Float): Float {
        val density = context.resources.displayMetrics.density
        return dp * density + 0.5f
    }

    /**
     * AT_MOST returns the smaller of the minimum and the limit, so wrap_content yields the minimum
     * size. For example, minWidth 60 under AT_MOST 300 gives 60. EXACTLY takes the parent's size.
     */
    private fun getMySize(measureSpec: Int, minSize: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when (mode) {
            MeasureSpec.AT_MOST -> min(minSize, size)
            MeasureSpec.UNSPECIFIED -> minSize
            MeasureSpec.EXACTLY -> size
            else -> 0
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (mIsOn) {
            mBackgroundPaint.color = mContainerOnColor
            canvas?.drawRoundRect(mRect, mRadius, mRadius, mBackgroundPaint)
            // The thumb hugs the right edge, inset by mInnerPadding, and is 2 * mInnerRadius wide.
            // For example, with width 120, height 60 and padding 6, the radius is 30 and the inner
            // radius 24, so the thumb spans 66 to 114.
            mInnerOvalRectF.set(mRect.left + mRect.width() - mInnerPadding - 2 * mInnerRadius, mRect.top + mInnerPadding,
                mRect.right - mInnerPadding, mRect.bottom - mInnerPadding)
            canvas?.drawOval(mInnerOvalRectF, mInnerPaint)
        } else {
            mBackgroundPaint.color = mContainerOffColor
            canvas?.drawRoundRect(mRect, mRadius, mRadius, mBackgroundPaint)
            // The off state mirrors the on state: the thumb starts mInnerPadding from the track's
            // left edge.
            mInnerOvalRectF.set(mRect.left + mInnerPadding, mRect.top + mInnerPadding,
                mRect.left + mInnerPadding + mInnerRadius * 2, mRect.bottom - mInnerPadding)
            canvas?.drawOval(mInnerOvalRectF, mInnerPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = getMySize(widthMeasureSpec, minWidth)
        val heightSize = getMySize(heightMeasureSpec, minHeight)
        setMeasuredDimension(widthSize, heightSize)
    }

    init {
        mContainerOnColor = Color.parseColor("#25D4D0")
        mContainerOffColor = Color.parseColor("#29F1F1FF")
        mInnerPadding = dpToPx(context, 3f).toInt()
        mThumbColor = Color.parseColor("#FFFFFF")

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchView)
            mContainerOnColor = typedArray.getColor(R.styleable.SwitchView_containerOnColor, Color.parseColor("#25D4D0"))
            mContainerOffColor = typedArray.getColor(R.styleable.SwitchView_containerOffColor, Color.parseColor("#29F1F1FF"))
            mThumbColor = typedArray.getColor(R.styleable.SwitchView_thumbColor, Color.parseColor("#FFFFFF"))
            mInnerPadding = typedArray.getDimensionPixelSize(R.styleable.SwitchView_innerPadding, dpToPx(context, 3f).toInt())
            typedArray.recycle()
        }
        // The click flips the state, requests a redraw, and then notifies with the default
        // fromUser of true.
        setOnClickListener {
            mIsOn = !mIsOn
            invalidate()
            switchListener?.switchChanged(mIsOn)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        mRect.set(paddingLeft.toFloat(), paddingTop.toFloat(), (w - paddingRight).toFloat(), (h - paddingBottom).toFloat())
        // The radius uses the full view height rather than the height after padding.
        mRadius = (h / 2f)
        mInnerRadius = mRadius - mInnerPadding.toFloat()
        // The clamp keeps a visible thumb when the padding reaches half the height. For example, h
        // = 12 and padding 8 give 6 - 8 = -2, which is raised to 2.
        if (mInnerRadius < 2f) {
            mInnerRadius = 2f
        }
    }

    /**
     * There is no equality check, so the listener is notified even when the state does not change.
     */
    fun setSwitch(isOn: Boolean) {
        mIsOn = isOn
        invalidate()
        switchListener?.switchChanged(mIsOn, false)
    }
}
