/*
 * Scrolls a ViewPager2 to a given page over a chosen duration by driving a fake drag from a
 * ValueAnimator.
 */
package cn.syvefen.cpnt_voiceparty.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2

object PagerUtil {
    fun setCurrentItem(pager: ViewPager2, item: Int, duration: Long) {
        // Each call tracks its own previous value, so overlapping animations do not interfere.
        var previousValue = 0
        // The animated value is the total pixel distance; for a width of 1080 going from page 0 to
        // 2 it runs from 0 to 2160, and it is negative when going back.
        ValueAnimator.ofInt(0, pager.width * (item - pager.currentItem)).apply {
            addUpdateListener {
                val currentValue = it.animatedValue as? Int ?: 0
                // Each frame drags by the negated change since the last frame, so a step from 500
                // to 540 calls fakeDragBy(-40).
                pager.fakeDragBy(-(currentValue - previousValue).toFloat())
                previousValue = currentValue
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The fake drag has to begin before the first fakeDragBy and end when the
                    // animation finishes, so the pager can settle on a page.
                    pager.beginFakeDrag()
                }

                override fun onAnimationEnd(animation: Animator) {
                    pager.endFakeDrag()
                }

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
            })

            interpolator = AccelerateDecelerateInterpolator()
            setDuration(duration)
        }.start()
    }
}
