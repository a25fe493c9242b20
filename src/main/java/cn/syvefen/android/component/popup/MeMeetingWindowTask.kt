/*
 * Wraps an ImMessage as a queued global window task for the MeMeetingLevitate popup. Attaching,
 * detaching and dismissing go straight to the shared LevitateWindow. showGlobalWindow first runs
 * the base class behaviour. It then passes the message, the finish callback and the inherited
 * traceLogImpl to MeMeetingLevitate.show. isShowing asks the window whether that provider is
 * displayed.
 */
package cn.syvefen.android.component.popup

import android.app.Activity

import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.imlib.msg.ImMessage

class MeMeetingWindowTask(message: ImMessage): BaseGlobalWindowTask(message){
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
     * An empty string is used when the message has no id, so the id is never null.
     */
    override fun globalID() =  message.msgId?:""

    override fun isShowing()
            : Boolean
    {
        return LevitateWindow.instance2().isShow(MeMeetingLevitate::class.java)
    }

    override fun showGlobalWindow(
        currentActivity: Activity,
        dismissBlock: GlobalWindowFinishCallback,
    ): Boolean {
        super.showGlobalWindow(currentActivity , dismissBlock)
        message.pushMessage.getExt("positionDetailCode")
        MeMeetingLevitate.show(message, dismissBlock, traceLogImpl)
        // Unlike LoveBellSpeedFailWindowTask, this task makes no background check, so it reports
        // the window as shown in every case.
        return true
    }

    override fun functionName() = 3

    override fun windowSource() = "MeMeetingWindowTask"


}
