/*
 * Counts down from three on the main thread at one tick per second, showing the remaining number
 * in the inflated layout and telling a listener when counting starts or stops. startCountDown
 * reports true and schedules the first tick. Each tick lowers the shared countDownTime and then
 * either schedules itself again or, at zero, calls stopCountDown, which cancels any pending tick
 * and reports false.
 */
package cn.melvono.lib.ring_view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import cn.melvono.lib.ring_view.databinding.CSvAutoReceiveCallCountDownBinding

/**
 * 自定义自动接听倒计时 View
 */
class AutoReceiveCallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    private var countDownListener: OnCountDownListener? = null

    private val countDownHandler = Handler(Looper.getMainLooper())
    private val countDownRunnable = object : Runnable {
        override fun run() {
            // Starting at 3, the ticks show 2 and then 1, and the third tick reaches 0 and stops
            // without showing it.
            countDownTime--
            if (countDownTime <= 0) {
                // 倒计时结束
                stopCountDown()
            } else {
                binding?.tvCountDown?.text = countDownTime.toString()
                countDownHandler.postDelayed(this, 1000)
            }
        }
    }
    /**
     * Nothing shown resets this value, so once it reaches zero every later startCountDown reports
     * false at once.
     */
    private var countDownTime = 3

    private var binding: CSvAutoReceiveCallCountDownBinding? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.c_sv_auto_receive_call_count_down, this)
        // The layout was inflated straight into this view, so binding to this finds its children.
        binding = CSvAutoReceiveCallCountDownBinding.bind(this)
    }

    fun setOnCountDownListener(countDownListener: OnCountDownListener) {
        this.countDownListener = countDownListener
    }

    /**
     * 倒计时接听
     */
    fun startCountDown() {
        // Calling this while a count is already pending replaces the pending tick, so the count
        // still drops once per second.
        if (countDownTime <= 0) {
            // 倒计时已经结束
            countDownListener?.onCountDown(false)
            return
        }

        countDownListener?.onCountDown(true)
        countDownHandler.removeCallbacks(countDownRunnable)
        countDownHandler.postDelayed(countDownRunnable, 1000)
    }

    fun stopCountDown() {
        countDownHandler.removeCallbacks(countDownRunnable)
        countDownListener?.onCountDown(false)
    }

    interface OnCountDownListener {
        fun onCountDown(isCounting: Boolean)
    }
}
