/*
 * Queues a video/voice match popup whose display work goes through LevitateWindow.instance2().
 * Attaching, detaching, dismissing and the showing check all use that same window. Drawing is
 * handed to RingVideoMatchLevitate together with the queue's finish callback.
 */
package cn.syvefen.android.component.popup

import android.app.Activity

import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.imlib.msg.ImMessage

/**
 * 视频语音匹配弹窗任务
 *
 * @param message 接收到的消息
 */
class VideoAudioMatchWindowTask(message: ImMessage) : BaseGlobalWindowTask(message) {

    override fun functionName(): Int {
        return 3
    }

    override fun windowSource(): String {
        return "VideoAudioMatchWindowTask"
    }

    override fun attachActivity(activity: Activity) {
        LevitateWindow.instance2().attachActivity(activity)
    }

    override fun detachFromActivity(activity: Activity) {
        LevitateWindow.instance2().detachFromActivity(activity)
    }

    override fun dismissGlobalWindow() {
        LevitateWindow.instance2().dismiss()
    }

    override fun globalID(): String {
        return message.msgId ?: ""
    }

    /**
     * The showing state is read live from instance2, based on whether RingVideoMatchLevitate is
     * currently shown; no local flag is kept.
     */
    override fun isShowing(): Boolean {
        return LevitateWindow.instance2().isShow(RingVideoMatchLevitate::class.java)
    }

    override fun showGlobalWindow(currentActivity: Activity, dismissBlock: GlobalWindowFinishCallback): Boolean {
        super.showGlobalWindow(currentActivity, dismissBlock)
        // The result is always true, and the queue relies on dismissBlock being called later to
        // advance.
        RingVideoMatchLevitate.show(message, dismissBlock, traceLogImpl)
        return true
    }
}
