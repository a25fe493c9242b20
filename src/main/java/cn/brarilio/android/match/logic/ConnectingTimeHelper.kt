/*
 * Runs a one-second countdown on the main thread while a match is connecting. If the countdown
 * reaches its limit, it closes the auto-match dialog and tells VideoMatchEngine that the other
 * side left. The shared instance also listens to MatchStatusManager and stops itself once the
 * status is no longer connecting.
 */
package cn.brarilio.android.match.logic

import android.os.Handler
import android.os.Looper
import cn.brarilio.android.match.VideoMatchEngine
import cn.brarilio.android.match.logic.MatchStatusManager.StatusListener

class ConnectingTimeHelper {
    private var running = false
    /**
     * Counts elapsed ticks, not milliseconds, and ticks run about one second apart.
     */
    private var startTimeMillis: Int = 0
    var statusListener: StatusListener? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The tick limit: runs at 0, 1 s, … 29 s raise the count to 30, and the run at about 30 s hits
     * the timeout branch.
     */
    private var endTimeMillis: Int = 30

    private val tickRunnable: Runnable = object : Runnable {
        override fun run() {
            if (running) {
                if (startTimeMillis < endTimeMillis) {
                    startTimeMillis++
                    "tickRunnable+run当前时间$startTimeMillis"
                    handler.postDelayed(this, 1000)
                } else {
                    MatchFlowControl.closeAutoMatchDialog()
                    running = false
                    stopGlobalCountDown()
                    VideoMatchEngine.getInstance().handleOtherLeave()
                }
            }
        }
    }

    private fun tickCountDown() {
        handler.post(tickRunnable)
    }

    /*开始*/
    fun startGlobalCountDown() {
        // Stopping first resets the count and drops any pending tick, so a repeated start restarts
        // from zero instead of running two tick chains.
        stopGlobalCountDown()
        running = true
        tickCountDown()
    }

    fun stopGlobalCountDown() {
        startTimeMillis = 0
        running = false
        handler.removeCallbacks(tickRunnable)
    }

    companion object {
        var timeHelper: ConnectingTimeHelper? = null
        /**
         * Each call assigns a new listener to the instance and registers it. That listener stops
         * the countdown and unregisters itself on the first status other than connecting.
         */
        fun getInstance(): ConnectingTimeHelper? {
            if (timeHelper == null) {
                timeHelper = ConnectingTimeHelper()
            }
            timeHelper?.statusListener = object : StatusListener {
                override fun onStatusChanged(status: Int) {
                    if (status != Status.STATUS_CONNECTING.value) {
                        timeHelper?.stopGlobalCountDown()
                        MatchStatusManager.removeStatusListener(timeHelper?.statusListener!!)
                    }
                }
            }
            MatchStatusManager.addStatusListener(timeHelper?.statusListener!!)
            return timeHelper
        }
    }
}
