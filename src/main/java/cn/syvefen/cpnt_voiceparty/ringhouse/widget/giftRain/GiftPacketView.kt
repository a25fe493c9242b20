/*
 * Shows a gift image that falls from a position given by a GiftPicBean to below the bottom of the
 * screen, and plays a fade-and-shrink animation when it is tapped. setGiftBean must come first: it
 * places the view and then builds both animators, so startAnimation and startClickAnimation do
 * nothing until it has run. The tap animation pauses the fall, and when it ends it cancels the
 * fall. Callers observe both animations through the two listener setters, which can be set at any
 * time because the internal listeners read the fields on every event.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatImageView

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.bean.GiftPicBean
import cn.syvefen.lib.basic.utils.ScreenUtils

import kotlin.jvm.JvmOverloads
import kotlin.math.abs

class GiftPacketView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context,attrs) {

    /**
     * Supplies the starting translation and the image resource. It stays null until setGiftBean is
     * called.
     */
    private var mGiftPicBean: GiftPicBean? = null

    private var mTranslateAnimation: ObjectAnimator? = null

    private var mClickAnimation: AnimatorSet? = null

    /**
     * Receives every event of the tap animation, which this view forwards.
     */
    private var mAlphaAndScaleListener : Animator.AnimatorListener? = null

    /**
     * Receives the start, end and cancel events of the fall. Repeat events are not forwarded.
     */
    private var mTranslationListener : Animator.AnimatorListener? = null

    /**
     * 初始化点击动画
     */
    private fun initClickAnimation() {
        // A new set is built on each setGiftBean call. Its child animators are added only in
        // startClickAnimation.
        mClickAnimation = AnimatorSet()
        mClickAnimation?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                mAlphaAndScaleListener?.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                mAlphaAndScaleListener?.onAnimationEnd(animation)
                // Stops the paused fall once the item has faded out, so the translation listener
                // sees a cancel rather than a normal finish.
                mTranslateAnimation?.cancel()
            }

            override fun onAnimationCancel(animation: Animator) {
                mAlphaAndScaleListener?.onAnimationCancel(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {
                mAlphaAndScaleListener?.onAnimationRepeat(animation)
            }

        })
        mClickAnimation?.duration = 500L

    }

    private fun initTranslationAnimation() {
        // The start and end values are captured now, so initViewPoints must already have set
        // translationY. For example, y = -200 on a 2000 px screen falls from -200 to 2200 over 3.5
        // s.
        mTranslateAnimation = ObjectAnimator.ofFloat(
            this, "translationY",
            translationY,
            ScreenUtils.getScreenHeight() + abs(translationY)
        )

        mTranslateAnimation?.interpolator = LinearInterpolator()
        mTranslateAnimation?.duration = 3500L

        mTranslateAnimation?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                mTranslationListener?.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                mTranslationListener?.onAnimationEnd(animation)
            }

            override fun onAnimationCancel(animation: Animator) {
                mTranslationListener?.onAnimationCancel(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * 刷新视图
     */
    private fun initViewPoints() {
        // A null bean leaves the current translation unchanged.
        mGiftPicBean?.let {
            translationX = it.x
            translationY = it.y
        }
    }

    /**
     * 设置数据
     */
    fun setGiftBean(bean: GiftPicBean?) {
        this.mGiftPicBean = bean
        initViewPoints()
        // Placed after initViewPoints because the fall animator reads the translationY that it
        // sets.
        initTranslationAnimation()
        initClickAnimation()
        bean?.let { setImageResource(it.imageRes) }
    }

    fun setOnAlphaAndScaleListener(animatorListener: Animator.AnimatorListener) {
        this.mAlphaAndScaleListener = animatorListener
    }

    fun setOnTranslationListener(animatorListener: Animator.AnimatorListener) {
        this.mTranslationListener = animatorListener
    }

    /**
     * 开始动画
     */
    fun startAnimation() {
        // Returns without restarting when the fall is already running, so repeated calls do not
        // reset its progress.
        if (mTranslateAnimation?.isRunning == true) {
            SLogApi.d("giftStorm", "开始下落箱子--> startAnimation 调用 return了")
            return
        }
        SLogApi.d("giftStorm", "开始下落箱子--> startAnimation 调用")
        // areAnimatorsEnabled exists only from API 26, so the log is skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SLogApi.d("giftStorm", "areAnimatorsEnabled ${ValueAnimator.areAnimatorsEnabled()}")
        }
        mTranslateAnimation?.start()
    }

    /**
     * 开始点击动画
     */
    fun startClickAnimation() {
        if (mClickAnimation?.isRunning == true) return
        // Freezes the item where it was tapped while it fades and shrinks.
        mTranslateAnimation?.pause()
        // Scale animates from its current value, but alpha always starts from 1.
        mClickAnimation?.playTogether(
            ObjectAnimator.ofFloat(
                this, "alpha",
                1f, 0f
            ), ObjectAnimator.ofFloat(
                this, "scaleX",
                scaleX, 0f
            ), ObjectAnimator.ofFloat(
                this, "scaleY",
                scaleY, 0f
            )
        )
        mClickAnimation?.start()
    }
}
