/*
 * A frame view that shows progress by stretching a progress image across a background image, both
 * inflated from a layout and both taken from required XML attributes. All four constructors run
 * init, which throws if either drawable is missing and reads the maximum, defaulting to 100.
 * setProgress stores the value and resizes the progress image's layout width relative to the
 * background image's current width. setMax only stores the new maximum, so the bar shows it on the
 * next setProgress call.
 */
package cn.syvefen.lib.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import cn.syvefen.lib.widget.R

class MateProgressBar : FrameLayout, IBarProgress {
    /**
     * Kept after init so the progress drawable outlives the attribute array, which is recycled.
     */
    private lateinit var mProgressImage: Drawable
    private lateinit var mBackgroundIv: AppCompatImageView
    private lateinit var mProgressIv: AppCompatImageView
    private var mMaxProgress  = 0
    /**
     * Inset reserved at each end of the bar; with 0 the width scales linearly from 0 to the full
     * background width.
     */
    private var progressRadius = 0

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun init(context: Context, attrs: AttributeSet?) {
        // Attaches the inflated layout to this frame, so the two image views are looked up inside
        // it.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_pb_layout_stripe, this)
        mProgressIv = view.findViewById(R.id.p_progress_iv)
        mBackgroundIv = view.findViewById(R.id.p_background_iv)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.widget_StripeProgressBar)
        val bg = typedArray.getDrawable(R.styleable.widget_StripeProgressBar_widget_progress_background)
        val progress = typedArray.getDrawable(R.styleable.widget_StripeProgressBar_widget_progress_image)
        mMaxProgress = typedArray.getInteger(R.styleable.widget_StripeProgressBar_widget_progress_max, 100)
        if (bg == null) {
            throw IllegalArgumentException("app:backgroundImage must no be null.")
        } else if (progress == null) {
            throw IllegalArgumentException("app:progressImage must no be null.")
        } else {
            mProgressImage = progress
        }
        // Recycled only after both drawables and the maximum have been read.
        typedArray.recycle()
        mProgressIv.setImageDrawable(mProgressImage)
        mBackgroundIv.setImageDrawable(bg)
        // Starts with a zero-width progress image, so only the background shows.
        setProgress(0)
    }

    override fun getProgress(): Int = progress

    override fun setMax(max: Int) {
        mMaxProgress = max
    }

    override fun setProgress(progress: Int) {
        this.progress = progress
        // Requires the progress image's parent in the inflated layout to be a RelativeLayout.
        val params = mProgressIv.layoutParams as RelativeLayout.LayoutParams
        if (this.progress == 0) {
            params.width = 0
        } else {
            val percent = this.progress * 1.0f / mMaxProgress
            val par = mBackgroundIv.width
            // Example: background 200 px wide, radius 0, progress 30 of 100 gives percent 0.3 and
            // width 200 - 140 = 60; at the maximum the width equals the background width.
            params.width = par - ((1 - percent) * (par - progressRadius * 2)).toInt()
        }
        mProgressIv.setLayoutParams(params)
        mProgressIv.postInvalidate()
    }

    /**
     * Holds the last value passed to setProgress, as given, and is what getProgress returns.
     */
    private var progress = 0

}
