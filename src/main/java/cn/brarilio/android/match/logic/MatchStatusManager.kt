/*
 * Holds the single current match status as an Int, using the Status enum values. It notifies
 * registered listeners whenever the status is updated. updateStatus changes the stored value at
 * once but runs the listeners later on the main executor. This lets readers such as
 * ConnectingTimeHelper and MatchJumpHelper see the new value before listeners react.
 */
package cn.brarilio.android.match.logic

import android.util.Log
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack
import cn.syvefen.lib.executors.LightExecutor
import java.util.concurrent.CopyOnWriteArrayList

object MatchStatusManager {

    private var curStatus = Status.STATUS_PRE_MATCH.value


    /**
     * A copy-on-write list lets a listener remove itself inside onStatusChanged while
     * notifyListeners is iterating, which is what ConnectingTimeHelper's listener does.
     */
    private val listeners: CopyOnWriteArrayList<StatusListener> = CopyOnWriteArrayList()

    @JvmStatic
    fun getStatus(): Int {
        return curStatus
    }

    private fun notifyListeners(status: Int) {
        for (listener in listeners) {
            listener.onStatusChanged(status)
        }
    }

    /**
     * 更新状态
     */
    @JvmStatic
    fun updateStatus(status: Int) {
        "更新状态：$curStatus"
        // Records the caller's stack trace with the new status in a performance event on every
        // update.
        val trace = Log.getStackTraceString(Throwable())
        LYBTrack.onPerfEvent("match_updateStatus", "strace", trace,"updateStatus","status:",status.toString())
        curStatus = status
        // Listeners receive the status passed to this call, which can differ from curStatus if
        // another update lands before the posted task runs.
        LightExecutor.MAIN_EXECUTOR.execute { notifyListeners(status) }

    }

    fun addStatusListener(listener: StatusListener) {
        listeners.add(listener)
    }

    /**
     * 是否是自动接收倒计时
     */
    fun isAutoReceiveCountDown(): Boolean {
        return curStatus == Status.STATUS_AUTO_RECEIVE_COUNT_DOWN.value
    }

    /**
     * 是否是连接中
     */
    fun isConnecting(): Boolean {
        return curStatus == Status.STATUS_CONNECTING.value
    }

    /**
     * 是否是聊天中
     */
    fun isInChatting(): Boolean {
        return curStatus == Status.STATUS_MATCHING_CHATTING.value
    }

    /**
     * 是否是匹配列表搜索中
     */
    fun isInMatching(): Boolean {
        return curStatus == Status.STATUS_MATCHING.value
    }

    /**
     * 是否是匹配前
     */
    fun isInPreMatch(): Boolean {
        return curStatus == Status.STATUS_PRE_MATCH.value
    }

    /**
     * 是否是匹配失败
     */
    fun isMatchFail(): Boolean {
        return curStatus == Status.STATUS_MATCH_FAIL.value
    }

    /**
     * 是否是匹配成功
     */
    fun isMatchSuccess(): Boolean {
        return curStatus == Status.STATUS_MATCH_SUCCESS.value
    }

    fun removeStatusListener(listener: StatusListener) {
        listeners.remove(listener)
    }

    /**
     * The comparison uses raw Int values, so it depends on the numeric order of the Status values.
     */
    fun statusGreaterThan(status: Status): Boolean {
        return curStatus > status.value
    }

    fun statusLessThan(status: Status): Boolean {
        return curStatus < status.value
    }

    interface StatusListener {
        fun onStatusChanged(status: Int)
    }

}
