/*
 * Counts down the assist waiting period in one-second ticks, showing the remaining time in the
 * view's state prompt.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import android.annotation.SuppressLint
import android.os.CountDownTimer

class PvpViewStartPowerCountDown(millisInFuture: Long, private val pvpView:PvpView) : CountDownTimer(millisInFuture, 1000){
    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        // Stores the remaining milliseconds on pvpView at each tick. onFinish does not reset this
        // value, so it keeps the last ticked number.
        pvpView.currentPowerRemainTime = millisUntilFinished
        pvpView.binding.tvStatePrompt.text = "\u7b49\u5f85\u89c2\u6218\u65b9\u52a9\u529b\uff08${PvpHelper.formatTime(millisUntilFinished)}\uff09"
    }

    override fun onFinish() {
        pvpView.binding.tvStatePrompt.text = "\u7b49\u5f85\u89c2\u6218\u65b9\u52a9\u529b"
        // 等待助力超时
    }

}
