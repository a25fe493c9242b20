/*
 * Queues a group chat push, carried by an IM message, for display in the shared LevitateWindow
 * singleton. It uses GroupChatPushLevitate built from group data, with the supplied trackMap sent
 * to exposure tracking. The show conditions are the same as for the chat room task: exposed window
 * 1 hidden, neither levitate window instance showing, and the app in the foreground; otherwise
 * showGlobalWindow returns false without showing anything. All other overrides act on
 * LevitateWindow.instance(), so the task's state is that instance's state.
 */
package cn.syvefen.cpnt_voiceparty.levitate

import android.app.Activity

import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.window.ExposeWindow
import cn.syvefen.imlib.msg.ImMessage

class GroupChatGlobalWindowTask(
    message: ImMessage,
    val chatRoomPush: GroupClassifyDetailBean,
    val trackMap: HashMap<String, Any?>
) : BaseGlobalWindowTask(message) {

    override fun globalID(): String {
        // When msgId is null, this falls back to an empty ID, which is shared by every message
        // lacking one.
        return message.msgId ?: ""
    }

    override fun isShowing(): Boolean {
        return LevitateWindow.instance().isShow
    }

    override fun windowSource(): String {
        return "GroupChat"
    }

    override fun functionName(): Int {
        return 3
    }

    override fun showGlobalWindow(currentActivity: Activity, dismissBlock: GlobalWindowFinishCallback): Boolean {
        // The base handling runs before the checks, so it also runs when the show is refused.
        super.showGlobalWindow(currentActivity, dismissBlock)
        if (!ExposeWindow.Manager.Instance.isShow(1) &&
            !LevitateWindow.instance().isShow &&
            !LevitateWindow.instance2().isShow &&
            !AppListenerHelper.isRunInBackground
        ) {
            // The finish callback is attached before show(), so the window can end the queue task
            // when it closes.
            LevitateWindow.instance().loadLevitateProvider(GroupChatPushLevitate::class.java)
                .buildGroupData(chatRoomPush)
                .trackExpo(trackMap)
                .setFinishCallback(dismissBlock)
            LevitateWindow.instance().show()
            return true
        }
        return false
    }

    override fun dismissGlobalWindow() {
        LevitateWindow.instance().dismiss()
    }

    override fun attachActivity(activity: Activity) {
        LevitateWindow.instance().attachActivity(activity)
    }

    override fun detachFromActivity(activity: Activity) {
        LevitateWindow.instance().detachFromActivity(activity)
    }
}
