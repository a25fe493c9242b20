/*
 * Wraps an ImMessage as a queued global window task whose popup is LoveBellSpeedFailLevitate.
 * Attaching, detaching and dismissing all go to the shared LevitateWindow instance.
 * showGlobalWindow hands the message and finish callback to LoveBellSpeedFailLevitate.show.
 * isShowing asks that same window whether this provider class is on screen.
 */
package cn.syvefen.android.component.popup

import android.app.Activity

import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.imlib.msg.ImMessage

class LoveBellSpeedFailWindowTask( message: ImMessage) : BaseGlobalWindowTask( message){
    override fun attachActivity(activity: Activity) {
        //为当前 Activity 添加全局悬浮。App 需要再次调用 showGlobalWindow 方法才能展示。
        kotlin.run {
            LevitateWindow.instance2().attachActivity(activity)
        }
    }

    override fun detachFromActivity(activity: Activity) {
        //关闭当前正在展示的悬浮窗
        kotlin.run {
            LevitateWindow.instance2().detachFromActivity(activity)
        }
    }

    override fun dismissGlobalWindow() {
        //移除当前的全局悬浮窗
        kotlin.run {
            LevitateWindow.instance2().dismiss()
        }
    }

    /**
     * The id falls back to an empty string when the message has none, so this task never returns a
     * null id.
     */
    override fun globalID() =  message.msgId?:""

    override fun isShowing(): Boolean {
        return LevitateWindow.instance2()
            .isShow(LoveBellSpeedFailLevitate::class.java)
    }

    override fun showGlobalWindow(
        currentActivity: Activity,
        dismissBlock: GlobalWindowFinishCallback,
    ): Boolean {
        // While the app runs in the background, nothing is shown and false is returned. The caller
        // can read true as meaning only that the show call was issued.
        if(AppListenerHelper.isRunInBackground) return false
        LoveBellSpeedFailLevitate.show(message,dismissBlock)
        return true
    }

    override fun functionName() = 6

    override fun isForceTrace() = false

    override fun windowSource() = "LoveBellSpeedFail"

}
