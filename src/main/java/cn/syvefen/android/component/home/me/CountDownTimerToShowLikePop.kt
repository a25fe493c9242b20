/*
 * A CountDownTimer that cancels itself once the wall-clock time since startTime exceeds the
 * remaining millis passed to onTick. pause() adds the time from startTime to now into pastTime.
 * continueCountDown() re-runs the same check with millisInFuture minus pastTime remaining.
 */
package cn.syvefen.android.component.home.me

import android.os.CountDownTimer

class CountDownTimerToShowLikePop(
    private val startTime: Long,
    private val millisInFuture: Long,
    countDownInterval: Long
) :
    CountDownTimer(millisInFuture, countDownInterval) {

    private var pastTime: Long = 0

    private var pauseTime: Long = 0

    /**
     * This calls onTick directly and does not restart the timer. For example, with millisInFuture
     * 10000 and pastTime 3000, it checks elapsed time against 7000.
     */
    fun continueCountDown() {
        this.onTick(millisInFuture - pastTime)
    }

    fun pause() {
        pauseTime = System.currentTimeMillis()
        pastTime += pauseTime - startTime
    }

    override fun onFinish() {
        cancel()
    }

    override fun onTick(millisUntilFinished: Long) {
        if (System.currentTimeMillis() - startTime > millisUntilFinished) {
            cancel()
        }
    }
}
