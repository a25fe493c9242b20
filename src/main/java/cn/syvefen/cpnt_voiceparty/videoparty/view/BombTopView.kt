/*
 * Shows the number bomb game's title and, during the punishment, a mm:ss countdown. Each bindData
 * call first cancels any running timer, then sets title and visibility for the state; the
 * punishment state starts a CountDownTimer for the time left until endTime, and detaching from the
 * window cancels it.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.syvefen.cpnt_voiceparty.databinding.CVpLayoutBombTopViewBinding
import java.util.Locale

/**
 * Top bar of the number bomb game of a video party. [bindData] takes the game state: 1 the round is
 * on (numbers are being guessed), 2 the punishment, counted down until [endTime] (ms), 3 the game is
 * over and the bar hides.
 */
class BombTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CVpLayoutBombTopViewBinding.inflate(LayoutInflater.from(context), this)
    private var countDownTimer: CountDownTimer? = null

    fun bindData(status: Int, endTime: Long = 0L) {
        // Cancelling first keeps repeated bindData calls from leaving two timers writing the same
        // text.
        countDownTimer?.cancel()
        countDownTimer = null
        when (status) {
            STATE_PLAYING -> {
                visibility = View.VISIBLE
                binding.tvTopTitle.text = "数字炸弹进行中"
                binding.tvTopTimer.visibility = View.GONE
            }
            STATE_PUNISH -> {
                visibility = View.VISIBLE
                binding.tvTopTitle.text = "惩罚时间"
                // Example: an endTime 65000 ms from now shows 01:05 and ticks down each second.
                startCountDown(endTime - System.currentTimeMillis())
            }
            else -> {
                binding.tvTopTimer.visibility = View.GONE
                visibility = View.GONE
            }
        }
    }

    private fun startCountDown(millis: Long) {
        // An endTime already passed hides the timer but keeps the punishment title shown.
        if (millis <= 0) {
            binding.tvTopTimer.visibility = View.GONE
            return
        }
        binding.tvTopTimer.visibility = View.VISIBLE
        binding.tvTopTimer.text = format(millis)
        countDownTimer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvTopTimer.text = format(millisUntilFinished)
            }

            override fun onFinish() {
                // The bar stays visible at 00:00 until the next bindData.
                binding.tvTopTimer.text = format(0)
            }
        }.start()
    }

    private fun format(millis: Long): String {
        // Rounds up to whole seconds: 1 ms gives 00:01, 60000 ms gives 01:00 and 0 gives 00:00.
        val seconds = (millis + 999) / 1000
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60)
    }

    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDetachedFromWindow()
    }

    private companion object {
        const val STATE_PLAYING = 1
        const val STATE_PUNISH = 2
    }
}
