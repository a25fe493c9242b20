/*
 * Turns incoming command messages into group-chat popup windows. Each message of type 5 is parsed
 * on LightExecutor.handler, and its payload is either enqueued in WindowQueue as a task or shown
 * at once through showGroupChatLevitate. Both paths share
 * GroupChatHolderGlobalWindowTask.hasShowedForColdStartup: a direct show sets it, and once it is
 * set the newer push type is dropped.
 */
package cn.syvefen.android.component.cg.halfwindow

import android.os.Looper
import androidx.annotation.WorkerThread
import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.window.ExposeWindow
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.executors.LightExecutor
import kotlin.jvm.JvmStatic

object GroupChatGlobalWindowUtil {

    @JvmStatic
    fun onCmdMsgReceive(cmdMsgList: MutableList<ImMessage>?) {
        // The posted block iterates this copy, not the caller's list; a null or empty input posts
        // a block that does nothing.
        val newList = mutableListOf<ImMessage>()
        if (!cmdMsgList.isNullOrEmpty()) {
            newList.addAll(cmdMsgList)
        }
        LightExecutor.handler.post {
            newList.forEach {
                if (it.msgType == 5) {
                    parseTransCMDMsgAsync(it)
                }
            }
        }
    }

    @WorkerThread
    private fun parseTransCMDMsgAsync(msg: ImMessage) {
        val msgType = msg.transCmd?.messageType
        if (msgType == "GLOBAL_GROUP_MESSAGE_POPUP_PUSH") {
            // The ext field holds optional tracking data; missing or unparsable JSON leaves map
            // empty, because the catch swallows the error and map keeps its initial value.
            val ext = msg.transCmd?.getString("ext") ?: ""
            var map: HashMap<String, Any?> = HashMap()
            if (ext.isNotEmpty()) {
                try {
                    map = GsonUtils.jsonToEntity(ext, map::class.java)
                } catch (ignore: Exception) {

                }
            }
            // Without a parsable popup payload the message is dropped before any window work.
            val chatRoomPush = GsonUtils.jsonToEntity(
                msg.transCmd?.getString("globalGroupMessagePopupPush"), GroupClassifyDetailBean::class.java
            ) ?: return
            // 队列化的处理逻辑
            if (msg.transCmd?.getString("GLOBAL_POPUP_FLAG") == "1") {
                // With the flag equal to "1" the window waits its turn in WindowQueue instead of
                // showing at once.
                WindowQueue.addWindowInQueue(GroupChatGlobalWindowTask(msg, chatRoomPush, map))
                return
            }
            showGroupChatLevitate(chatRoomPush, map)
        } else if (msgType == "GLOBAL_GROUP_MESSAGE_POPUP_PUSH_NEW") {
            // 1. 已展示过 本次不进入 2. 不展示过 进入
            if (GroupChatHolderGlobalWindowTask.hasShowedForColdStartup) {
                SLogApi.i("GlobalWindow_Holder", "兴趣群组弹窗已经展示过，本次不处理")
                return
            }

            // This push type carries no ext data, so tracking always gets an empty map.
            val map: HashMap<String, Any?> = HashMap()
            val chatRoomPush = GsonUtils.jsonToEntity(
                msg.transCmd?.getString("globalPopInfo"), GroupClassifyDetailBean::class.java
            ) ?: return

            // 队列化的处理逻辑
            if (msg.transCmd?.getString("GLOBAL_POPUP_FLAG") == "1") {
                // Queued as the holder task, which can fetch its own payload from the server
                // before showing.
                WindowQueue.addWindowInQueue(
                        GroupChatHolderGlobalWindowTask(
                                msg,
                                chatRoomPush,
                                map
                        )
                )
                return
            }
            showGroupChatLevitate(chatRoomPush, map)
        }

    }

    private fun showGroupChatLevitate(chatRoomPush: GroupClassifyDetailBean, map: HashMap<String, Any?>) {
        // parseTransCMDMsgAsync is marked @WorkerThread, so off the main thread the same
        // check-and-show is posted to the UI handler; on the main thread it runs inline.
        if (Looper.getMainLooper() !== Looper.myLooper()) {
            LightExecutor.getUIHandler().post {
                // Visibility is checked inside the posted block, so it reflects the state when the
                // block runs, not when it was posted.
                val isShow = isLevitateShow()
                if (!isShow) {
                    LevitateWindow.instance().loadLevitateProvider(GroupChatPushLevitate::class.java)
                            .buildGroupData(chatRoomPush)
                            .trackExpo(map)
                    LevitateWindow.instance().show()
                    GroupChatHolderGlobalWindowTask.hasShowedForColdStartup = true
                }
            }
        } else {
            val isShow = isLevitateShow()
            if (!isShow) {
                LevitateWindow.instance().loadLevitateProvider(GroupChatPushLevitate::class.java)
                        .buildGroupData(chatRoomPush)
                        .trackExpo(map)
                LevitateWindow.instance().show()
                GroupChatHolderGlobalWindowTask.hasShowedForColdStartup = true
            }
        }
    }

    /**
     * True when another floating window is up or the app is in the background; a direct show is
     * then skipped, not retried.
     */
    private fun isLevitateShow(): Boolean {
        return (
                ExposeWindow.Manager.Instance.isShow(1) ||
                        LevitateWindow.instance().isShow || LevitateWindow.instance2().isShow ||
                        AppListenerHelper.isRunInBackground
                )
    }
}
