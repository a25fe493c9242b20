/*
 * Runs a tap-driven stage machine for an avatar inside a vertical, horizontally centred
 * LinearLayout. Each avatar tap moves currentStatus from 0 to 1, 2 and then 3, reports the new
 * stage to viewListener and plays that stage's effect: a border, then a scale to 1.3, then a scale
 * to 1.6 with a fade that ends in hideBubbleViewInternal. Subclasses implement
 * translationViewInternal, which receives every frame of the Y-scale animation so they can move
 * other children along with the avatar. resetBubbleViewInternal returns stages 1 and 2 to 0, while
 * status 3 is final.
 */
package cn.syvefen.android.component.bubble.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib.utils.ext.invisiable
import cn.syvefen.lib_input.util.DensityUtil

/**
 * @Desc 手势泡泡View
 */
abstract class BaseBubbleView(context: Context) : LinearLayout(context) {

    /**
     * One dp converted to pixels on first use, applied as the avatar border in stage 1.
     */
    protected val borderWidth: Int by lazy { DensityUtil.dp2px(1f) }
    protected val s01Color: Int by lazy { ContextCompat.getColor(context, R.color.color_s_01) }

    /**
     * 当前状态：0 初始，1、2 点击阶段，3 已隐藏
     */
    protected var currentStatus: Int = 0

    /**
     * view 点击变化
     *
     * @param view
     * @param currentStatus
     * @param userId
     */
    var viewListener: ((view: View, currentStatus: Int, userId: String?) -> Unit)? = null


    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Turned off so children enlarged by the scale animations can draw past this layout's
        // bounds instead of being cut off.
        clipChildren = false
    }

    /**
     * 第一阶段：点击头像
     */
    protected fun animClick1(avatarView: RingAvatarView, isException: Boolean) {
        // True removes the border, as the reset path does; false applies the 1dp border in
        // s01Color.
        if (isException) {
            avatarView.borderWidth = 0
        } else {
            avatarView.borderWidth = borderWidth
            avatarView.borderColor = s01Color
        }
    }

    /**
     * 点击不同时刻
     *
     * @param startValue
     * @param endValue
     */
    protected fun animClick2(avatarView: RingAvatarView, startValue: Float, endValue: Float) {
        with(AnimatorSet()) {
            val xAnim = ObjectAnimator.ofFloat(avatarView, "scaleX", startValue, endValue)
            val yAnim = ObjectAnimator.ofFloat(avatarView, "scaleY", startValue, endValue)
            // Both axes animate the same values over the same time, so a listener on yAnim alone
            // is enough. Its animatedValue is the current scale, about 1.15 halfway from 1 to 1.3.
            play(xAnim).with(yAnim)
            duration = 300
            yAnim.addUpdateListener { valueAnimator ->
                translationViewInternal(valueAnimator)
            }
            start()
        }
    }

    /**
     * 第三阶段：隐藏
     */
    protected fun animClick3(avatarView: RingAvatarView) {
        with(AnimatorSet()) {
            val xAnim = ObjectAnimator.ofFloat(avatarView, "scaleX", 1.3f, 1.6f)
            val yAnim = ObjectAnimator.ofFloat(avatarView, "scaleY", 1.3f, 1.6f)
            // aAnim is not played through the set. It is started on its own with a 350ms duration,
            // so the fade runs alongside the 300ms scale and ends 50ms after it.
            val aAnim = ObjectAnimator.ofFloat(avatarView, "alpha", 1f, 0f)
            play(xAnim).with(yAnim)
            duration = 300
            yAnim.addUpdateListener { valueAnimator ->
                translationViewInternal(valueAnimator)
            }
            aAnim.duration = 350
            aAnim.addUpdateListener { valueAnimator ->
                if (valueAnimator.animatedValue as Float <= 0f) {
                    hideBubbleViewInternal()
                }
            }
            aAnim.start()
            start()
        }
    }

    /**
     * 头像view点击
     *
     * @param avatarView
     * @param userId
     */
    protected fun clickAvatarView(avatarView: RingAvatarView, userId: String?) {
        // Each tap advances one stage and passes the new stage number to the listener. Status 3
        // ignores further taps.
        when (currentStatus) {
            0 -> {
                currentStatus = 1
                viewListener?.invoke(avatarView, 1, userId)
                animClick1(avatarView, false)
            }
            1 -> {
                currentStatus = 2
                viewListener?.invoke(avatarView, 2, userId)
                animClick2(avatarView, 1f, 1.3f)
            }
            2 -> {
                currentStatus = 3
                viewListener?.invoke(avatarView, 3, userId)
                animClick3(avatarView)
            }
            3 -> {
            }
        }
    }

    protected open fun hideBubbleViewInternal() {
        currentStatus = 3
        invisiable()
    }

    /**
     * 手势泡泡是否可用
     */
    fun isBubbleEnable(): Boolean = currentStatus != 3

    /**
     * 重置泡泡view状态
     */
    fun resetBubbleViewInternal(avatarView: RingAvatarView) {
        // Only stages 1 and 2 are undone. Stage 2 scales back from 1.3 to 1 and also drops the
        // border; 0 and 3 are left unchanged.
        when (currentStatus) {
            0 -> {
            }
            1 -> {
                currentStatus = 0
                animClick1(avatarView, true)
            }
            2 -> {
                currentStatus = 0
                animClick2(avatarView, 1.3f, 1f)
                animClick1(avatarView, true)
            }
            3 -> {
            }
        }
    }

    /**
     * Called with the Y-scale animator on every frame of the stage 2 and 3 animations.
     */
    protected abstract fun translationViewInternal(valueAnimator: ValueAnimator)
}
