/*
 * Runs an auto-advancing horizontal carousel: after a delay it fades out the first fully visible
 * item, scrolls the list by about one item width near the end of the fade, then schedules the next
 * cycle. All scheduling goes through one main-thread Handler and the current ObjectAnimator, which
 * startAnimation and detach both clear.
 */
package cn.syvefen.android.component.cg.halfwindow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HorizontalLooperRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Horizontal with reverseLayout set to true, so items start from the right edge; init assigns
     * it, which creates it.
     */
    private val mLayoutManager by lazy {
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
    }
    /**
     * Reset whenever a fade animator is built, so each fade triggers only one scroll.
     */
    private var mHasScroll = false
    private var mAutoLoop = false
    private var mHandler = Handler(Looper.getMainLooper())
    private var mAlphaAnimation: ObjectAnimator? = null

    /**
     * The flag is only read in onAttachedToWindow, so after attach call startAnimation to begin
     * looping.
     */
    fun autoLoop(auto: Boolean) {
        mAutoLoop = auto
    }

    init {
        layoutManager = mLayoutManager
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mAutoLoop && (mAlphaAnimation?.isRunning == false || mAlphaAnimation == null)) {
            startAnimation()
        }
    }

    // Fades out the first fully visible item, scrolls the next one in, then repeats.
    private fun startLoop() {
        if (adapter?.itemCount == 0) return
        if (mAlphaAnimation?.isRunning == true) return
        val firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition()
        val firstCompletelyVisibleItemPosition =
            mLayoutManager.findFirstCompletelyVisibleItemPosition()
        var child = mLayoutManager.findViewByPosition(firstVisibleItemPosition)
        // Aligns a partly hidden first item: with width 1000 and the first complete child's right
        // edge at 900, the list scrolls by -100 and that child is faded instead.
        if (firstVisibleItemPosition != firstCompletelyVisibleItemPosition) {
            val childCompletely =
                mLayoutManager.findViewByPosition(firstCompletelyVisibleItemPosition)
            val hiddenWidth = width - (childCompletely?.right ?: 0)
            smoothScrollBy(-hiddenWidth, 0)
            child = mLayoutManager.findViewByPosition(firstCompletelyVisibleItemPosition)
        }
        mAlphaAnimation = ObjectAnimator.ofFloat(child, "alpha", 1f, 0f).apply {
            mHasScroll = false
            duration = 500L
            addUpdateListener {
                if (it.animatedFraction > 0.7 && !mHasScroll) {
                    mHasScroll = true
                    // Offset is one child width less 4dp; a 300px child at density 2 gives -300 +
                    // 8 = -292px.
                    smoothScrollBy(
                        -(child?.width ?: 0) + TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            4f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),
                        0
                    )
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Each finished fade queues the next cycle 600ms later, which keeps the loop
                    // going until the callbacks are removed.
                    mHandler.postDelayed({
                        startLoop()
                    }, 600L)
                }
            })
            start()
        }
    }

    private fun stopAndClearAnimation() {
        mHandler.removeCallbacksAndMessages(null)
        mAlphaAnimation?.cancel()
        mAlphaAnimation?.removeAllUpdateListeners()
        mAlphaAnimation = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAndClearAnimation()
    }

    fun startAnimation() {
        // Drops pending cycles and cancels the current fade, then posts a fresh cycle 1000ms
        // later.
        mHandler.removeCallbacksAndMessages(null)
        mAlphaAnimation?.cancel()
        mHandler.postDelayed({
            startLoop()
        }, 1000L)
    }
}
