/*
 * Shows the NoActionLevitate popup as one task in the global window queue, built from a single IM
 * message. Attaching, detaching, dismissing and the showing check all go to the shared
 * LevitateWindow singleton. The queue identifies the task by the message id. showGlobalWindow runs
 * the base logic first and then hands the message, the finish callback and the inherited trace
 * logger to NoActionLevitate.show.
 */
package cn.syvefen.android.component.popup

import android.app.Activity

import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.imlib.msg.ImMessage

class NoActionWindowTask constructor(message: ImMessage) : BaseGlobalWindowTask(message) {
    override fun attachActivity(activity: Activity) {
        LevitateWindow.instance().attachActivity(activity)
    }

    override fun detachFromActivity(activity: Activity) {
        LevitateWindow.instance().detachFromActivity(activity)
    }

    override fun dismissGlobalWindow() {
        LevitateWindow.instance().dismiss()
    }

    override fun globalID(): String {
        // A message with no id yields an empty string as the global id.
        return message.msgId ?: ""
    }

    override fun isShowing(): Boolean {
        // Reports the state of the NoActionLevitate provider inside the shared window, not of this
        // task object.
        return LevitateWindow.instance().isShow(NoActionLevitate::class.java)
    }

    override fun showGlobalWindow(
        currentActivity: Activity,
        dismissBlock: GlobalWindowFinishCallback
    ): Boolean {
        super.showGlobalWindow(currentActivity, dismissBlock)
        message.pushMessage.getExt("positionDetailCode")
        NoActionLevitate.show(message, dismissBlock, traceLogImpl)
        // Returns true unconditionally once the show call has been made.
        return true
    }

    override fun windowSource(): String {
        return "NoActionWindowTask"
    }

    override fun functionName(): Int {
        return 3
    }
}
