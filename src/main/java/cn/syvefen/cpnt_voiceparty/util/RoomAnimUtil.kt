/*
 * Holds stateless helpers that animate Android views and pick a Lottie asset for a challenge
 * level. Each animation helper builds a new animator on every call and starts it right away. Some
 * helpers start only after View.post, so they read width and height after layout. There are
 * slide-out-and-back, endless spin, keyframe shake and overshoot scale effects. No state is kept
 * between calls, and no helper cancels an animation already running on the same view.
 */
package cn.syvefen.cpnt_voiceparty.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.view.animation.RotateAnimation
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.airbnb.lottie.LottieAnimationView

object RoomAnimUtil {

    /**
     * Slides the view right and then back to its place; a null view does nothing.
     */
    @SuppressLint("ObjectAnimatorBinding")
    fun flyFromRight(view: View?, start: Float, delay: Long) {
        view?.let {
            val animatorSet = AnimatorSet()
            // The slide distance is the view's own width plus start converted by
            // ScreenUtils.dpToPx, so the view travels its full width plus that extra gap.
            val distance: Float = it.width + ScreenUtils.dpToPx(start)
            //位移动画
            val animatorInverse = ObjectAnimator.ofFloat(it, "translationX", 0f, distance)
            animatorInverse.duration = 300

            val animator = ObjectAnimator.ofFloat(it, "translationX", distance, 0f)
            animator.duration = 300
            // The builder makes animator wait for two parents: a timer of length delay and
            // animatorInverse. Both parents begin together, so the return starts at max(delay,
            // 300) ms. With delay 500 the view is out by 300 ms, waits until 500 and is back at
            // 800. With delay 100 the return starts at 300.
            animatorSet.play(animator).after(delay).after(animatorInverse)
            // Set on the AnimatorSet, this interpolator applies to both slides, so each starts
            // slow and ends fast, including the return into place.
            animatorSet.interpolator = AccelerateInterpolator()
            animatorSet.start()

        }
    }

    /**
     * The spin pivots on the view's centre, since both pivots are 0.5 relative to self. As a view
     * animation it changes only drawing, not the view's rotation property. A null view starts
     * nothing.
     */
    fun rotateSelf(imageView: View?) {
        //旋转属性，相对自身，旋转一周，动画间隔是线性，动画为6s，动画不断重复，动画完成之后停留在执行完之后的状态上，而不是返回最初状态
        val rotateAnimation = RotateAnimation(
            0.0f, 360f, RotateAnimation.RELATIVE_TO_SELF,
            0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.duration = 6000
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.fillAfter = true
        imageView?.startAnimation(rotateAnimation)
    }

    /**
     * Levels 0 and 1 share the lv1 asset, and 2 to 5 use their own. isLong picks the
     * challenge_long_ variant. The animation is only set here, not played.
     */
    fun setCompleteLottieRes(
        curentChallengeLevel: Int,
        isLong: Boolean,
        lotCompleteOnce: LottieAnimationView
    ) {
        when (curentChallengeLevel) {
            0, 1 -> if (isLong) {
                lotCompleteOnce.setAnimation("challenge_long_lv1.zip")
            } else {
                lotCompleteOnce.setAnimation("challenge_lv1.zip")
            }
            2 -> if (isLong) {
                lotCompleteOnce.setAnimation("challenge_long_lv2.zip")
            } else {
                lotCompleteOnce.setAnimation("challenge_lv2.zip")
            }
            3 -> if (isLong) {
                lotCompleteOnce.setAnimation("challenge_long_lv3.zip")
            } else {
                lotCompleteOnce.setAnimation("challenge_lv3.zip")
            }
            4 -> if (isLong) {
                lotCompleteOnce.setAnimation("challenge_long_lv4.zip")
            } else {
                lotCompleteOnce.setAnimation("challenge_lv4.zip")
            }
            5 -> if (isLong) {
                lotCompleteOnce.setAnimation("challenge_long_lv5.zip")
            } else {
                lotCompleteOnce.setAnimation("challenge_lv5.zip")
            }
            else -> if (isLong) {
                lotCompleteOnce.setAnimation("challenge_long_lv5.zip")
            } else {
                lotCompleteOnce.setAnimation("challenge_lv5.zip")
            }
        }
    }

    fun shake(v: View, angle: Float, duration: Long, repeatCount: Int) {
        // Posting delays the pivot setup until the view has been measured, so width and height are
        // not still 0.
        v.post {
            // 旋转中心 : 底部中点
            v.pivotX = v.width / 2f
            v.pivotY = v.height.toFloat()
            // The ten values are spaced evenly over duration in nine gaps. With angle 10 and
            // duration 900, each swing takes 100 ms. The first value is +angle, so the view snaps
            // to that tilt at once and ends upright.
            val keyframes = floatArrayOf(angle, 0f, -angle, 0f, angle, 0f, -angle, 0f, angle, 0f)
            ObjectAnimator.ofFloat(v, "rotation", *keyframes).apply {
                this.duration = duration
                // repeatCount counts extra runs after the first, and each restart snaps back to
                // +angle.
                this.repeatCount = repeatCount
                start()
            }
        }
    }

    fun startScaleAnim(view: View?, endScale: Float, duration: Long) {
        view?.let {
            // The visibility call happens before posting, so it comes before the scale starts.
            it.visibleOrInvisible(true)
            view.post {
                // 支点 : 右下角
                view.pivotX = view.width.toFloat()
                view.pivotY = view.height.toFloat()
                // Alpha goes to the same target as scale, so endScale 1 fades to fully opaque and
                // full size. The overshoot interpolator carries the values briefly past endScale
                // before they settle.
                view.animate()
                        .scaleY(endScale)
                        .scaleX(endScale)
                        .alpha(endScale)
                        .setInterpolator(OvershootInterpolator())
                        .setDuration(duration)
                        .start()
            }
        }
    }

    /**
     * Scale rises from 1 to shakeScale at half of duration and returns to 1. With shakeScale 1.2
     * and duration 400, the peak is 1.2 at 200 ms.
     */
    fun startShakeByProperty(view: View, shakeScale: Float, duration: Long) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofKeyframe(
                        View.SCALE_X,
                        Keyframe.ofFloat(0f, 1f),
                        Keyframe.ofFloat(0.5f, shakeScale),
                        Keyframe.ofFloat(1f, 1f)
                ),
                PropertyValuesHolder.ofKeyframe(
                        View.SCALE_Y,
                        Keyframe.ofFloat(0f, 1f),
                        Keyframe.ofFloat(0.5f, shakeScale),
                        Keyframe.ofFloat(1f, 1f)
                )
        )
        animator.duration = duration
        animator.repeatCount = 0
        animator.interpolator = AccelerateDecelerateInterpolator()
        // Cancelling an Animator also calls onAnimationEnd, so the view is re-enabled whether the
        // pulse finishes or is cancelled.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.isEnabled = true
            }
        })
        animator.start()
    }

    /**
     * 第一个 View 缩放并左右摇摆，第二个 View 随后淡入并放大
     */
    fun startShakeByPropertyAnim(
        shinyView: View?,
        tvTime: View?,
        shakeScale: Float,
        startAngle: Float,
        duration: Long
    ) {
        // shinyView is required. tvTime's animator is started only when tvTime is present.
        shinyView ?: return
        // shinyView grows to shakeScale by 0.3 and holds until 0.5. It returns to 1 at 0.6,
        // shrinks to 0 at 0.75 and regrows to 1 at the end. Its rotation stays at 0 until 0.2,
        // swings between -startAngle and +startAngle from 0.3 to 0.6, and is back at 0 by 0.7.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
                shinyView,
                PropertyValuesHolder.ofKeyframe(
                        View.SCALE_X,
                        Keyframe.ofFloat(0f, 1f),
                        Keyframe.ofFloat(0.3f, shakeScale),
                        Keyframe.ofFloat(0.5f, shakeScale),
                        Keyframe.ofFloat(0.6f, 1f),
                        Keyframe.ofFloat(0.75f, 0f),
                        Keyframe.ofFloat(1f, 1f)
                ),
                PropertyValuesHolder.ofKeyframe(
                        View.SCALE_Y,
                        Keyframe.ofFloat(0f, 1f),
                        Keyframe.ofFloat(0.3f, shakeScale),
                        Keyframe.ofFloat(0.5f, shakeScale),
                        Keyframe.ofFloat(0.6f, 1f),
                        Keyframe.ofFloat(0.75f, 0f),
                        Keyframe.ofFloat(1f, 1f)
                ),
                PropertyValuesHolder.ofKeyframe(
                        View.ROTATION,
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.1f, 0f),
                        Keyframe.ofFloat(0.2f, 0f),
                        Keyframe.ofFloat(0.3f, -startAngle),
                        Keyframe.ofFloat(0.4f, startAngle),
                        Keyframe.ofFloat(0.5f, -startAngle),
                        Keyframe.ofFloat(0.6f, startAngle),

                        Keyframe.ofFloat(0.7f, 0f),
                        Keyframe.ofFloat(0.8f, 0f),
                        Keyframe.ofFloat(0.9f, 0f),
                        Keyframe.ofFloat(1f, 0f)
                )
        )
        animator.duration = duration
        // The keyframe fractions apply to the interpolated fraction, not to elapsed time. With
        // duration 1000, fraction 0.3 is reached near 369 ms and 0.5 at 500 ms.
        animator.interpolator = AccelerateDecelerateInterpolator()

        // tvTime keeps alpha and scale at 0 until 0.75, then fades in and grows to 1. It has the
        // same duration and interpolator as shinyView, so this happens while shinyView regrows
        // from 0.
        val animatorTv = ObjectAnimator.ofPropertyValuesHolder(
                tvTime,
                PropertyValuesHolder.ofKeyframe(View.ALPHA,
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.3f, 0f),
                        Keyframe.ofFloat(0.5f, 0f),
                        Keyframe.ofFloat(0.6f, 0f),
                        Keyframe.ofFloat(0.75f, 0f),
                        Keyframe.ofFloat(1f, 1f)
                ),

                PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.3f, 0f),
                        Keyframe.ofFloat(0.5f, 0f),
                        Keyframe.ofFloat(0.6f, 0f),
                        Keyframe.ofFloat(0.75f, 0f),
                        Keyframe.ofFloat(1f, 1f)
                ),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(0.3f, 0f),
                        Keyframe.ofFloat(0.5f, 0f),
                        Keyframe.ofFloat(0.6f, 0f),
                        Keyframe.ofFloat(0.75f, 0f),
                        Keyframe.ofFloat(1f, 1f)
                )
        )

        animatorTv.duration = duration
        animatorTv.interpolator = AccelerateDecelerateInterpolator()

        if (tvTime != null) animatorTv.start()
        animator.start()
    }
}
