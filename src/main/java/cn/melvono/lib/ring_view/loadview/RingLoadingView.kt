/*
 * Wraps a Lottie animation view found in an inflated layout. startLoading makes this view visible
 * and plays the animation. stopLoading pauses and cancels the animation, then hides the view.
 */
package cn.melvono.lib.ring_view.loadview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import cn.melvono.lib.ring_view.R
import com.airbnb.lottie.LottieAnimationView

class RingLoadingView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    init {
        inflate(context, R.layout.view_loading, this)
    }

    /**
     * 开始
     */
    fun startLoading() {
        visibility = VISIBLE
        findViewById<LottieAnimationView>(R.id.progressBar)?.playAnimation()
    }

    /**
     * 结束
     */
    fun stopLoading() {
        findViewById<LottieAnimationView>(R.id.progressBar)?.pauseAnimation()
        findViewById<LottieAnimationView>(R.id.progressBar)?.cancelAnimation()
        // GONE rather than INVISIBLE, so the view takes no layout space until startLoading runs
        // again.
        visibility = GONE
    }
}
