/*
 * Avatar container that inflates layout_chat_head and tells a single click apart from a double
 * click, using a 300 ms delayed check. Each click increments mClickCount and posts a delayed task
 * on the callback's asyncHandler. The first task to run reads the count, picks the action, clears
 * that handler's queue and resets the count. When canScroll is false, counting is skipped and
 * every click is reported at once. The host must set onAvatarTouchAnimation; without it, clicks
 * trigger nothing.
 */
package cn.syvefen.lib_input.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.lib_input.R

class ChatAvatarTouchAnimatorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * When this is false, a click calls avatarClick immediately and skips the double-click
     * detection.
     */
    var canScroll = true
    /**
     * Number of clicks seen in the current 300 ms window; it is reset to 0 by the delayed task.
     */
    var mClickCount = 0

    /**
     * 快速点击动画
     */
    private fun doudouAnimator(imgHead: View) {
        // post defers the work until after layout, so width and height are real values when the
        // pivot is set.
        imgHead.post {
            onAvatarTouchAnimation?.avatarStartAnimation()
            imgHead.pivotX = imgHead.width / 2f
            // The pivot sits at the bottom center, so the view swings from its base.
            imgHead.pivotY = imgHead.height.toFloat()
            // The rotation goes 13° one way, then 13° the other way, then settles at 0°. With the
            // bounce interpolator and a 300 ms duration this gives a short wobble.
            val objectAnimator = ObjectAnimator.ofFloat(imgHead, "rotation", 13f, -13f, 0f)
            objectAnimator.addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    onAvatarTouchAnimation?.avatarAnimation()
                }
            })
            objectAnimator.interpolator = BounceInterpolator()
            objectAnimator.duration = 300
            objectAnimator.start()
        }
    }

    var ringAvatar: RingAvatarView? = null

    /**
     * 生日帽
     */
    var birthDayHat: View? = null

    var onAvatarTouchAnimation: OnAvatarTouchAnimation? = null

    interface OnAvatarTouchAnimation {
        /**
         * The handler is shared by every click's delayed task, and
         * removeCallbacksAndMessages(null) below empties all of it.
         */
        val asyncHandler: Handler
        fun avatarClick(v: View)
        fun avatarStartAnimation()
        fun avatarAnimation()
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_chat_head, this)
        ringAvatar = view.findViewById(R.id.avatar)
        birthDayHat = view.findViewById(R.id.birth_hat)
        setOnClickListener {
            if (!canScroll) {
                onAvatarTouchAnimation?.avatarClick(this@ChatAvatarTouchAnimatorView)
                return@setOnClickListener
            }
            mClickCount++
            if (onAvatarTouchAnimation == null) {
                return@setOnClickListener
            }
            // 300ms内再次点击视为双击，播放抖动动画
            onAvatarTouchAnimation!!.asyncHandler.postDelayed({
                // Example: two clicks 100 ms apart post two tasks. The first task sees a count of
                // 2 and plays the wobble, then cancels the second task. A count of 3 or more
                // matches neither branch, so nothing happens except the reset.
                if (mClickCount == 1) {
                    if (onAvatarTouchAnimation != null) {
                        onAvatarTouchAnimation!!.avatarClick(this@ChatAvatarTouchAnimatorView)
                    }
                } else if (mClickCount == 2) {
                    if (onAvatarTouchAnimation != null) {
                        doudouAnimator(this@ChatAvatarTouchAnimatorView)
                    }
                }
                if (onAvatarTouchAnimation != null) {
                    // Removing everything here makes sure the later clicks' pending tasks do not
                    // run again on a count that has already been reset.
                    onAvatarTouchAnimation!!.asyncHandler.removeCallbacksAndMessages(null)
                }
                mClickCount = 0
            }, 300)
        }
    }
}
