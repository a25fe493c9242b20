/*
 * Lets a view be dismissed by swiping it up, by tapping it, or when a countdown runs out, and
 * animates the view off the top before calling dismiss. setGestureDetector installs a touch
 * listener that sends taps to onClick and measures how far each move or up event has travelled
 * from the down point. setCountDownTimer must be called before startCountDown, or no timer starts.
 * recycler cancels the timer so that a later start can run.
 */
package cn.syvefen.android.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import cn.daldedex.android.config.SConfiger
import cn.syvefen.android.component.view.CircularProgressBar
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener
import com.syvefen.android.client.component.middle.platform.R

/**
 * 上滑关闭帮助类
 */
class SlideUpToCloseHelper(
    private var context: Context?,
    private var root: View?,
    private var dismiss: () -> Unit,
    private var onClick: () -> Unit
) {
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stops a second startCountDown call from restarting a timer that is already running.
     */
    private var isCountingDown = false

    private fun handleEventActon(distance: Float): Boolean {
        // Negative distances mean an upward swipe. For example, at density 3 the threshold is -105
        // px, so a travel of -120 px dismisses the view.
        val value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -35f, Resources.getSystem().displayMetrics)
        return if (distance < value.toInt()) {
            //上滑大于35dip
            animationDismiss()
            true
        } else {
            // 还原滑动视图位置
            root?.translationY = 0f
            root?.postInvalidate()
            false
        }
    }

    fun animationDismiss() {
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top)
        animation.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                super.onAnimationEnd(animation)
                dismiss()
            }
        })
        root?.startAnimation(animation)
    }

    fun animationShow() {
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top)
        root?.startAnimation(animation)
    }

    fun recycler() {
        isCountingDown = false
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun setCountDownTimer(progressBar: CircularProgressBar?) {
        val countdownInterval: Long = 100 //计时器时间间隔
        // Uses a default of 7000 ms. If the config returns null, no timer is created.
        val configTime: Number? = SConfiger.getLong("globalalert_autoclosetime", 7 * 1000L)
        //消息自动消失时间
        configTime?.toLong()?.let {
            countDownTimer = object : CountDownTimer(it, countdownInterval) {
                override fun onTick(millisUntilFinished: Long) {
                    // Ticks in the last 200 ms show 0, so the bar empties even if a tick never
                    // lands exactly on zero.
                    val adjustedMillisUntilFinished = if (millisUntilFinished <= 200) 0L else millisUntilFinished
                    // This gives the remaining percentage: with 7000 ms and 3500 ms left, the
                    // progress is 50.
                    val change: Float = (adjustedMillisUntilFinished.toFloat() / it) * 100

                    progressBar?.setProgress(change)
                }

                override fun onFinish() {
                    //执行取消指令
                    animationDismiss()
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setGestureDetector(): SlideUpToCloseHelper {
        var lastY = 0f
        // Once a swipe has triggered the dismiss, later move and up events are consumed without
        // starting the animation again.
        var dismissed = false
        val detector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(event: MotionEvent): Boolean {
                    onClick()
                    return true
                }
            })
        root?.setOnTouchListener(OnTouchListener { view, event ->
            if (detector.onTouchEvent(event)) return@OnTouchListener true
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastY = event.rawY
                    // Returning true on down is needed for the view to receive the following move
                    // events.
                    return@OnTouchListener true
                }
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                    if (dismissed) return@OnTouchListener true
                    dismissed = handleEventActon(event.rawY - lastY)
                    return@OnTouchListener dismissed
                }
                else -> return@OnTouchListener false
            }
        })
        return this
    }

    fun startCountDown() {
        if (isCountingDown) return
        countDownTimer?.let {
            isCountingDown = true
            it.start()
        }
    }
}
