/*
 * Plays a one-shot entrance animation on a view and then calls an optional callback. The view
 * fades in while rising from 20dp below its place to 6dp above it, then settles back to its place.
 */
package cn.syvefen.android.square.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.util.TypedValue
import android.view.View

object AnimationUtil {

    /**
     * 动画执行顺序 透明度渐变，同时从下方20dp平移到上方6dp-》再平移回原位
     * 动画结束后回调 function
     */
    fun startAnimator(view: View?, function: (() -> Unit)? = null) {
        // A null view does nothing, and the callback is then never called.
        view?.let {
            val animatorSet = AnimatorSet()
            val animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            animatorAlpha.duration = 300
            // The dp offsets use the system display metrics and are truncated to whole pixels.
            val animatorY1 = ObjectAnimator.ofFloat(
                view, "translationY", TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
                ).toInt().toFloat(), -TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics
                ).toInt().toFloat()
            )
            animatorY1.duration = 300
            val animatorY2 = ObjectAnimator.ofFloat(
                view, "translationY", -TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics
                ).toInt().toFloat(), 0f
            )
            // All three animators play together, so this 300 ms delay is what makes the
            // settle-back follow the rise, giving 600 ms in total.
            animatorY2.startDelay = 300
            animatorY2.duration = 300
            // The listener is on the set, so the callback runs once, after the last animator ends.
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    function?.invoke()
                }
            })
            animatorSet.playTogether(animatorAlpha, animatorY1, animatorY2)
            animatorSet.start()
        }
    }
}
