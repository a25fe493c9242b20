/*
 * Queues the online reminder as a global window task and delegates showing, attaching and
 * dismissing to the shared LevitateWindow singleton. Showing loads the ChatOnlineGlobalLevitate
 * provider, binds the reminder data and trace logger to it, and registers the queue's finish
 * callback. Expiry is measured from the server timestamp and the expire window in minutes.
 */
package cn.syvefen.android.component.chat.window

import android.app.Activity

import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.BaseGlobalWindowTask
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.GlobalWindowFinishCallback
import cn.syvefen.imlib.msg.ImMessage

import java.io.Serializable

class ChatOnlineGlobalWindowTask(
    message: ImMessage,
    val imInfo: OnlineData,
) : BaseGlobalWindowTask(message) {
    override fun functionName(): Int {
        return 0
    }

    override fun windowSource(): String {
        return "Onlinereminder"
    }

    /**
     * The message id serves as the task's global identity.
     */
    override fun globalID(): String {
        return message.msgId
    }

    override fun isShowing(): Boolean {
        return LevitateWindow.instance().isShow()
    }

    override fun attachActivity(activity: Activity) {
        LevitateWindow.instance().attachActivity(activity)
    }

    override fun detachFromActivity(activity: Activity) {
        LevitateWindow.instance().detachFromActivity(activity)
    }

    override fun showGlobalWindow(currentActivity: Activity, dismissBlock: GlobalWindowFinishCallback): Boolean {
        LevitateWindow.instance()
            .loadLevitateProvider(ChatOnlineGlobalLevitate::class.java)
            .bindData(imInfo, traceLogImpl)
            .setFinishCallback(dismissBlock)
        LevitateWindow.instance().show()
        // Always reports success; it does not check whether the window actually appeared.
        return true
    }

    /**
     * An unparsable expire falls back to 10 minutes. An unparsable onlineTs falls back to now,
     * which leaves the task unexpired. Example: onlineTs 11 minutes ago with expire "10" gives
     * 660000 > 600000, so the task is expired.
     */
    override fun isExpired(): Boolean {
        val expire = try {
            imInfo.expire.toInt()
        } catch (e: Throwable) {
            10
        }
        val onlineTs = try {
            imInfo.onlineTs.toLong()
        } catch (e: Throwable) {
            System.currentTimeMillis()
        }
        return System.currentTimeMillis() - onlineTs > expire * 60 * 1000

    }

    override fun dismissGlobalWindow() {
        LevitateWindow.instance().dismiss()
    }

    data class OnlineData(
        val avatarName: String, //头像
        val onlineTs: String,//时间戳
        val expire: String,//过期时间（分钟）
        val type: String,
        val personalSignature: String,//个性签名
        val messageType: String,
        val onlineUserId: String, //跳转消息页id
        val avatarColor: String,//头像颜色
        val content: String,
    ):Serializable {
        /**
         * Declared in the class body, so this is not part of the data class's equals, hashCode or
         * copy. It is set to the wall clock on the first startTime read and stays fixed after
         * that.
         */
        private var startTimeValue = 0L
        val startTime: Long
            get() {
            if (startTimeValue == 0L) {
                startTimeValue = System.currentTimeMillis()
            }
            return startTimeValue
        }
    }
}
