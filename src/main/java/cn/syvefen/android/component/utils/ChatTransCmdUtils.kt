/*
 * Handles incoming IM messages that carry a transparent command. processTransCmdMsg drops null
 * messages, messages of any type other than 5 and messages without a command, then dispatches on
 * the command's messageType. For the online-remind command, processOnlineRemind parses the params
 * JSON into OnlineData and queues a global window task built from the message and that data.
 */
package cn.syvefen.android.component.utils

import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue
import cn.syvefen.android.component.chat.window.ChatOnlineGlobalWindowTask
import cn.syvefen.android.component.chat.window.ChatOnlineGlobalWindowTask.OnlineData
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.msg.ImMessage

import com.google.gson.JsonElement

object ChatTransCmdUtils {
    private fun processOnlineRemind(message: ImMessage, params: JsonElement?) {
        if (params == null) return
        // If the JSON cannot be turned into OnlineData and yields null, no window is queued.
        GsonTool.jsonToEntity(params.toString(), OnlineData::class.java)?.let {
            WindowQueue.addWindowInQueue(ChatOnlineGlobalWindowTask(message, it))
        }
    }

    @JvmStatic
    fun processTransCmdMsg(message: ImMessage?) {
        if (message == null) return
        // 5: transparent command message
        if (message.msgType != 5) return
        val transCmdMsg = message.transCmd ?: return
        // Unknown messageType values are ignored silently.
        when(transCmdMsg.messageType) {
            "sp_concern_online_remind" -> processOnlineRemind(message, transCmdMsg.params)
        }
    }
}
