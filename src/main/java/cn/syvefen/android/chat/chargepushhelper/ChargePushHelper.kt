/*
 * Keeps a floating first-charge bar in step with the server and runs a shared countdown for it.
 * getChargeBar fetches the bar state for a logged-in user. When the activity is on, it queues a
 * window built from the reply and restarts the countdown; otherwise it dismisses any bar already
 * shown. The countdown lives in three fields driven by a main-looper handler: tickRunnable moves
 * startTimeMillis toward endTimeMillis and globalCountDown reads the gap. Returning to the app
 * refetches, and leaving it stops the tick.
 */
package cn.syvefen.android.chat.chargepushhelper

import android.app.Activity
import android.os.Handler
import android.os.Looper

import cn.syvefen.android.chat.bean.ChargeBarBean
import cn.syvefen.android.chat.view.FirstChargeGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.imlib.msg.ImMessage

import com.talnodor.rxretrofit.interfaces.IHttpCallback

object ChargePushHelper {

    /**
     * Registered in init, so the first access to this object starts listening for the app coming
     * to the front or going to the back.
     */
    private val appLifeListener = object : AppListenerHelper.ActivityLifeListener {
        override fun back2App(activity: Activity?) {
            getChargeBar()
        }

        override fun leaveApp(activity: Activity?) {
            stopGlobalCountDown()
        }

        override fun onAllActivityDestory(activity: Activity?) {
        }
    }

    init {
        AppListenerHelper.addActivityLifeListener(appLifeListener)
    }

    private val handler = Handler(Looper.getMainLooper())

    private var startTimeMillis: Long = 0  // 开始时间戳
    private var endTimeMillis: Long = 0    // 结束时间戳
    private var running = false            // 是否正在倒计时

    /**
     * Splits a millisecond span into zero-padded hours, minutes and seconds: 3,725,000 ms is 3725
     * s, which gives 1 h, 2 min and 5 s, shown as "01:02:05".
     */
    private fun formatTime(millis: Long): String {
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    @JvmStatic
    fun getChargeBar() {
        // Logged-out users send no request, and any shown bar and countdown stay as they are.
        if (!DataCenter.isLogin()) return
        ChargeBarService.getChargeBar(object : IHttpCallback<ChargeBarBean?> {
            override fun onNext(data: ChargeBarBean?) {
                if (data?.rechargeActivity == true) {
                    val bean = ImMessage()
                    bean.msgId = "LEVITATE_FIRST_CHARGE_BOTTOM"
                    data.payPrice?.let {
                        bean.putExt("payPrice", it)
                    }

                    data.discount?.let {
                        bean.putExt("discount", it)
                    }
                    // Both timestamps are taken as milliseconds, because formatTime divides by
                    // 1000 and each tick adds 1000.
                    data.curTimestamp?.let {
                        bean.putExt("curTimestamp", it.toLong())
                    }
                    data.endTimestamp?.let {
                        bean.putExt("endTimestamp", it.toLong())
                    }
                    data.barStyleInfo?.let {
                        bean.putExt("barStyleInfo", it)
                    }
                    // If either timestamp is missing, the countdown is not restarted and keeps its
                    // earlier values.
                    if (data.endTimestamp != null && data.curTimestamp != null) {
                        endTimeMillis = data.endTimestamp!!.toLong()
                        startTimeMillis = data.curTimestamp!!.toLong()
                        stopGlobalCountDown() // 先停止，防止多次 start 叠加
                        startGlobalCountDown() // 开始全局倒计时
                    }
                    // A bar already in the queue is dismissed first, so the new bean with fresh
                    // ext values takes its place.
                    if (WindowQueue.isHasWindow("LEVITATE_FIRST_CHARGE_BOTTOM")) {
                        WindowQueue.dismissWindow("LEVITATE_FIRST_CHARGE_BOTTOM", bean.msgId ?: "")
                    }
                    WindowQueue.addWindowInQueue(FirstChargeGlobalWindowTask(bean))
                } else {
                    if (WindowQueue.isHasWindow("LEVITATE_FIRST_CHARGE_BOTTOM")) {
                        WindowQueue.dismissWindow("LEVITATE_FIRST_CHARGE_BOTTOM", "LEVITATE_FIRST_CHARGE_BOTTOM")
                    }
                }
            }

            override fun onError(code: Int, error: String?) {

            }
        })
    }

    // ✅ 启动全局倒计时（固定起始+结束时间，初始化倒计时）
    private fun startGlobalCountDown() {
        running = true
        tickCountDown()
    }

    // ✅ 内部计时器（独立持有，确保唯一）
    private val tickRunnable = object : Runnable {
        override fun run() {
            if (!running) return
            if (startTimeMillis < endTimeMillis) {
                startTimeMillis += 1000
                handler.postDelayed(this, 1000)
            } else {
                running = false
            }
        }
    }

    // ✅ 启动全局倒计时计时器
    private fun tickCountDown() {
        handler.post(tickRunnable)
    }

    // ✅ 外部取值 API，动态返回剩余倒计时
    val globalCountDown: String
        get() {
            // When the gap is zero or less, every read starts a new request. This includes reads
            // before any fetch, when both fields are still 0.
            val left = endTimeMillis - startTimeMillis
            return if (left > 0) {
                formatTime(left)
            } else {
                getChargeBar() // 结束了重新拉一次数据
                "00:00:00"
            }
        }


    // ✅ 停止全局倒计时
    fun stopGlobalCountDown() {
        // removeCallbacks drops the pending post, so a later start does not leave two tick chains
        // running.
        running = false
        handler.removeCallbacks(tickRunnable)
    }
}
