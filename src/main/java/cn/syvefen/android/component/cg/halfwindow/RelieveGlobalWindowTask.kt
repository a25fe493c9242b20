/*
 * Queues a floating relieve notice for an IM message as a global window task. The queue reads its
 * ID, source, function code and expiry from it. Showing, hiding and activity attachment are
 * forwarded to the shared LevitateWindow singleton, which shows the RelieveGlobalLevitate
 * provider.
 */
package cn.syvefen.android.component.cg.halfwindow

import android.app.Activity
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.component.chat.bean.RelieveHouseUserInfo
import cn.syvefen.android.component.chat.bean.RelieveImInfo
import cn.syvefen.android.component.chat.dialog.RelieveGlobalLevitate
import cn.syvefen.imlib.msg.ImMessage

class RelieveGlobalWindowTask(
    message: ImMessage,
    val imInfo: RelieveImInfo,
    val currentTime: Long,
    val relieveHouseUserInfo: RelieveHouseUserInfo
) : BaseGlobalWindowTask(
    message
) {
    override fun functionName(): Int {
        return 3
    }

    override fun windowSource(): String {
        return "RelieveGlobal"
    }

    /**
     * Expires 45 seconds after currentTime; a task created at 10,000ms is expired once the clock
     * passes 55,000ms.
     */
    override fun isExpired(): Boolean {
        return System.currentTimeMillis() - currentTime > 45 * 1000
    }

    override fun globalID(): String {
        return message.msgId
    }

    override fun attachActivity(activity: Activity) {
        LevitateWindow.instance().attachActivity(activity)
    }

    override fun detachFromActivity(activity: Activity) {
        LevitateWindow.instance().detachFromActivity(activity)
    }

    override fun isShowing(): Boolean {
        return LevitateWindow.instance().isShow
    }

    override fun dismissGlobalWindow() {
        LevitateWindow.instance().dismiss()
    }

    override fun showGlobalWindow(
        currentActivity: Activity,
        dismissBlock: GlobalWindowFinishCallback
    ): Boolean {
        // Loads the provider and binds the IM info, user info, start time and inherited trace
        // logger, then passes the queue's finish callback to it before showing.
        LevitateWindow.instance().loadLevitateProvider(RelieveGlobalLevitate::class.java)
            .bindData(imInfo, relieveHouseUserInfo, currentTime, traceLogImpl)
            .setFinishCallback(dismissBlock)
        LevitateWindow.instance().show()
        // Reports success unconditionally once show has been called.
        return true
    }
}
