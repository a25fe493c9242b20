/*
 * Wraps one group-chat push as a queued global-window task, routing attach, detach, dismiss and
 * visibility queries to the shared LevitateWindow.instance() so the queue can drive it.
 * showGlobalWindow fills and shows the window with the push data and tracking map only when no
 * other floating window is visible and the app is in the foreground. It returns whether it did,
 * and hands dismissBlock to the window so the queue learns when it closes.
 */
package cn.syvefen.android.component.cg.halfwindow

import android.app.Activity
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.window.ExposeWindow
import cn.syvefen.imlib.msg.ImMessage

class GroupChatGlobalWindowTask(
        message: ImMessage, val chatRoomPush : GroupClassifyDetailBean, val trackMap : HashMap<String, Any?>
) : BaseGlobalWindowTask(message) {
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
        // Falls back to an empty string when the message has no id.
        return message.msgId ?: ""
    }

    override fun functionName(): Int {
        return 3
    }

    override fun isShowing(): Boolean {
        return LevitateWindow.instance().isShow
    }

    override fun showGlobalWindow(currentActivity: Activity, dismissBlock: GlobalWindowFinishCallback): Boolean {
        // The base behaviour runs before the visibility checks, so it also happens when this call
        // returns false.
        super.showGlobalWindow(currentActivity, dismissBlock)
        return if (!ExposeWindow.Manager.Instance.isShow(1) &&
                !LevitateWindow.instance().isShow &&
                !LevitateWindow.instance2().isShow &&
                !AppListenerHelper.isRunInBackground
        ) {
            LevitateWindow.instance().loadLevitateProvider(GroupChatPushLevitate::class.java)
                    .buildGroupData(chatRoomPush)
                    .trackExpo(trackMap)
                    .setITraceLog(traceLogImpl)
                    .setFinishCallback(dismissBlock)

            LevitateWindow.instance().show()
            true
        } else {
            false
        }
    }

    override fun windowSource(): String {
        return "GroupChat"
    }
}
