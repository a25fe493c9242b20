/*
 * Hosts an inflated layout containing a ProgressBar with id webProgress, and exposes setters that
 * look that bar up by id on each call. One setter sets the progress value, and the others replace
 * the bar's progress drawable. The two-drawable overload builds a background layer plus a
 * left-anchored clipped foreground, so the foreground grows with progress. Every setter uses a
 * safe call, so it does nothing if the bar is not found.
 */
package cn.melvono.lib.ring_view.loadview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import cn.melvono.lib.ring_view.R

/**
 * 加载中 -- 进度条
 */
class RingH5LoadingView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Passing this as root attaches the inflated views as children, so the findViewById
        // lookups below search this view's own tree.
        inflate(context, R.layout.view_h5_loading, this)
    }

    fun setProgress(progress: Int) {
        // ProgressBar clamps values outside 0..max, so out-of-range input is not rejected.
        findViewById<ProgressBar>(R.id.webProgress)?.progress = progress
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setProgressBg(@DrawableRes bgRes: Int) {
        findViewById<ProgressBar>(R.id.webProgress)?.progressDrawable =
            context.resources.getDrawable(bgRes)
    }

    //底部背景色+进度条背景色
    @SuppressLint("UseCompatLoadingForDrawables")
    fun setProgressBg(@DrawableRes bgRes: Int, @DrawableRes progressRes: Int) {
        val bgDrawable = context.resources.getDrawable(bgRes)
        val progressDrawable = context.resources.getDrawable(progressRes)

        //底部view背景色【透明】
        findViewById<ProgressBar>(R.id.webProgress)?.setBackgroundColor(context.resources.getColor(R.color.transparent))

        // The level that ProgressBar sets runs from 0 to 10000 (progress/max). For example,
        // progress 30 of max 100 gives level 3000, so only the left 30% of the foreground is
        // drawn.
        val clipDrawable = ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
        val layerDrawable =
            LayerDrawable(arrayOf(bgDrawable, clipDrawable)).apply {
                // ProgressBar finds its layers by these ids, and layer 0 is drawn beneath layer 1.
                setId(0, android.R.id.background) //背景
                setId(1, android.R.id.progress) //进度条
            }
        findViewById<ProgressBar>(R.id.webProgress)?.progressDrawable = layerDrawable
    }

}
