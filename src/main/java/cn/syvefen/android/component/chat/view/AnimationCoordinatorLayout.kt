/*
 * Makes a CoordinatorLayout shake or pulse itself by animating its own translationX or
 * scaleX/scaleY. Each effect works the same way: stop() cancels the current AnimatorSet and resets
 * the transform, then a fresh set is stored in animatorSet, the device may vibrate, and the set
 * starts. Only one effect runs at a time because every entry point calls stop() first. Detaching
 * from the window calls stop() as well, so no animation keeps running on a removed view.
 */
package cn.syvefen.android.component.chat.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.media.AudioManager
import android.os.Vibrator
import android.util.AttributeSet
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import kotlin.jvm.JvmOverloads
import logging.Logger2

class AnimationCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {
    /**
     * Holds the running set so that the next effect or a detach can cancel it.
     */
    private var animatorSet: AnimatorSet? = null
    private var runnable: Runnable? = null

    //戳一戳移动距离
    private var pokeMoveDistance: Float = Dp2pxUtils.dip2px(24f).toFloat()

    //直击移动距离
    private var waterGunMoveDistance: Float = Dp2pxUtils.dip2px(10f).toFloat()

    //猫爪移动距离
    private var catPawMoveDistance: Float = Dp2pxUtils.dip2px(80f).toFloat()
    private var vibrator: Vibrator? = null
    private var audioManager: AudioManager? = null

    init {
        // Both system services are fetched once at construction and reused for every effect.
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    }


    /**
     * Cancelling an ObjectAnimator leaves the property at its current mid-animation value. The
     * view is therefore reset to zero offset and scale 1, so the next effect starts from rest.
     */
    private fun stop() {
        // 取消动画
        stopAnimator()
        stopTimeRunnable()
        translationY = 0f
        translationX = 0f
        scaleX = 1f
        scaleY = 1f
    }

    /**
     * 停止动画
     */
    private fun stopAnimator() {
        animatorSet?.cancel()
    }

    /**
     * 移除动画停止的定时器
     */
    private fun stopTimeRunnable() {
        // Removes the pending callback from the view's handler, but only when one has been stored.
        runnable?.let { handler.removeCallbacks(it) }
    }


    /**
     * Nothing happens when the ringer is silent or no AudioManager was obtained. Otherwise the
     * device vibrates only if the VIBRATE notice setting is on, and any exception is only logged.
     */
    private fun vibrateAndPlayTone() {
        try {
            if (audioManager != null) {
                val ringerMode = audioManager!!.ringerMode
                if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
                    return
                }
                if (NoticeSettings.get(NoticeSettings.Key.VIBRATE)) {
                    // Pattern: 0 ms wait, 180 ms on, 80 ms off, 120 ms on. A repeat index of -1
                    // plays it once.
                    val pattern = longArrayOf(0, 180, 80, 120)
                    vibrator?.vibrate(pattern, -1)
                }
            }
        } catch (e: Exception) {
            Logger2.d(e.message ?: e.toString())
        }
    }

    /**
     * isLeft true starts the view 80 dp to the left (-catPawMoveDistance) and slides it linearly
     * back to 0 over 400 ms. false mirrors it from the right.
     */
    fun catPaw(isLeft: Boolean) {
        // 先停止之前的动画
        stop()
        animatorSet = AnimatorSet()
        val objectAnimator = ObjectAnimator.ofFloat(
            this, "translationX",
            if (isLeft) -catPawMoveDistance else catPawMoveDistance, 0f
        )
        animatorSet?.let {
            it.play(objectAnimator)
            vibrateAndPlayTone()
            it.setInterpolator(LinearInterpolator())
            it.duration = 400
            it.start()
        }
    }

    /**
     * Both axes pulse together 0.92 → 1 → 0.92 → 1. The keyframes are evenly spaced, so each of
     * the three steps takes about 267 ms of the 800 ms.
     */
    fun clappingHead() {
        // 先停止之前的动画
        stop()
        animatorSet = AnimatorSet()
        val objectAnimatorX = ObjectAnimator.ofFloat(
            this, "scaleX",
            0.92f, 1f, 0.92f, 1f
        )
        val objectAnimatorY = ObjectAnimator.ofFloat(
            this, "scaleY",
            0.92f, 1f, 0.92f, 1f
        )
        animatorSet?.apply {
            play(objectAnimatorX).with(objectAnimatorY)
            vibrateAndPlayTone()
            setInterpolator(LinearInterpolator())
            duration = 800
            start()
        }
    }

    /**
     * Moves 0 → -24 dp → 0 → -24 dp → 0, which is four linear steps of about 212 ms each within
     * 850 ms.
     */
    fun leftPokeIt() {
        stop()
        animatorSet = AnimatorSet()
        vibrateAndPlayTone()
        val objectAnimator = ObjectAnimator.ofFloat(
            this, "translationX",
            0f, -pokeMoveDistance, 0f, -pokeMoveDistance, 0f
        )
        animatorSet?.let {
            it.play(objectAnimator)
            it.addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                }
            })
            it.setInterpolator(LinearInterpolator())
            it.duration = 850
            it.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    /**
     * Mirror of leftPokeIt, moving right by +24 dp twice over 850 ms.
     */
    fun rightPokeIt() {
        stop()
        animatorSet = AnimatorSet()
        vibrateAndPlayTone()
        val objectAnimator = ObjectAnimator.ofFloat(
            this, "translationX",
            0f, pokeMoveDistance, 0f, pokeMoveDistance, 0f
        )
        animatorSet?.let {
            it.play(objectAnimator)
            it.addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                }
            })
            it.setInterpolator(LinearInterpolator())
            it.duration = 850
            it.start()
        }
    }

    /**
     * Swings from +10 dp to -10 dp and settles at 0. BounceInterpolator is applied to the whole
     * 600 ms, so the view rebounds near the end of the path.
     */
    fun waterGun() {
        stop()
        animatorSet = AnimatorSet()
        val objectAnimator = ObjectAnimator.ofFloat(
            this, "translationX",
            waterGunMoveDistance, -waterGunMoveDistance, 0f
        )
        animatorSet?.let {
            it.play(objectAnimator)
            vibrateAndPlayTone()
            it.setInterpolator(BounceInterpolator())
            it.duration = 600
            it.start()
        }
    }
}
