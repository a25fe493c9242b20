/*
 * Queue task that presents a GlobalPopupLevitate for a single message. showGlobalWindow runs the
 * base logic first, then passes the message, finish callback and inherited trace logger to
 * GlobalPopupLevitate.show. Showing state, dismissal and activity attachment all go through the
 * shared LevitateWindow instance.
 */
package cn.syvefen.android.component.popup

import android.app.Activity

import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.imlib.msg.ImMessage

class GlobalPopupWindowTask(message: ImMessage) : BaseGlobalWindowTask(message) {
    /**
     * 当前窗口正在显示
     */
    override fun isShowing(): Boolean {
        // Checked by provider class, so it reflects any GlobalPopupLevitate on screen, not only
        // one shown by this task.
        return LevitateWindow.instance2().isShow(GlobalPopupLevitate::class.java)
    }

    /**
     * ID
     */
    override fun globalID(): String {
        // A message without an id yields an empty string.
        return message.msgId ?: ""
    }

    /**
     * 显示全局弹窗
     */
    override fun showGlobalWindow(
        currentActivity: Activity,
        dismissBlock: GlobalWindowFinishCallback
    ): Boolean {
        super.showGlobalWindow(currentActivity, dismissBlock)
        GlobalPopupLevitate.show(message, dismissBlock, traceLogImpl)
        // Returns true after handing off to the popup; the popup's own display is not checked.
        return true
    }


    /**
     * 销毁全局弹窗
     */
    override fun dismissGlobalWindow() {
        // Called without a class argument, unlike isShowing, which checks GlobalPopupLevitate by
        // class.
        LevitateWindow.instance2().dismiss()
    }

    override fun functionName(): Int {
        return 3
    }

    override fun isForceTrace(): Boolean {
        return false

    }

    override fun windowSource(): String {
        return "GlobalPopup"
    }

    override fun attachActivity(activity: Activity) {
        LevitateWindow.instance2().attachActivity(activity)
    }

    override fun detachFromActivity(activity: Activity) {
        LevitateWindow.instance2().detachFromActivity(activity)
    }


}
