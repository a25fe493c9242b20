/*
 * Builds and sends room IM messages for the video party: notify messages carried by extMap, local
 * push messages appended to the room view, and user text messages. Notify and text messages go out
 * through LiveChatManager, while local messages are only handed to the driver container with
 * MSG_ROOM_MSG_APPEND. Text sending takes two steps: createTextMessage fills in the sender's
 * profile, mentions and rank, then sendTextMessage checks for empty or overlong text before
 * sending. Lower level numbers mean higher priority, from 0 (high) to 2 (low).
 */
package cn.syvefen.cpnt_voiceparty.videoparty.util

import android.text.TextUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.bean.RichRoomTextBean
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OnLineRank
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import com.google.gson.Gson
import com.syvefen.live.message.LivePushMessage
import app.live.chat.LiveChatManager
import com.syvefen.live.message.ChatMessage2
import kotlin.collections.mutableMapOf

object RingVideoPartyIMUtil {
    // 低消息
    const val LEVEL_LOW = 2

    // 中消息
    const val LEVEL_MIDDLE = 1

    // 高消息
    const val LEVEL_HIGH = 0

    /**
     * 生成通知
     */
    private fun createNotifyMsg(
        type: Int,
        map: Map<String, String>?,
        toIds: List<String>?,
        isToSelf: Boolean = true,
        msgLevel: Int = LEVEL_MIDDLE,
        needSaveHistory: Boolean = false
    ): ChatMessage2 {
        // text is set to empty, so the message carries only its type and extras.
        val msg = ChatMessage2()
        msg.chatType = type
        msg.extMap = map
        msg.isToSelf = isToSelf
        msg.toIds = toIds ?: emptyList()
        msg.level = msgLevel
        msg.isSaveHistory = needSaveHistory
        msg.text = ""
        return msg
    }

    /**
     * 构建推送类型消息
     */
    fun createPushMessage(type: Int, map: Map<String, String>): LivePushMessage {
        // Push messages always use level 0, the same value as LEVEL_HIGH.
        return LivePushMessage().apply {
            this.pushType = type
            this.extras = map
            this.level = 0
        }
    }

    /**
     * 发送本地消息
     */
    fun appendLocalMsg(type: Int, content: String) {
        // A map with the single "content" key is built; nothing is sent if the driver or its
        // container is missing.
        RingVideoPartyDriver.instance?.container?.sendMessage(
            RingVideoPartyBlockMessage.MSG_ROOM_MSG_APPEND, createPushMessage(
                type, mutableMapOf(
                    "content" to content
                )
            )
        )
    }

    /**
     * 发送本地消息
     */
    fun appendLocalMsg(type: Int, map: Map<String, String>) {
        RingVideoPartyDriver.instance?.container?.sendMessage(
            RingVideoPartyBlockMessage.MSG_ROOM_MSG_APPEND, createPushMessage(type, map)
        )
    }

    /**
     * 发送应答，下麦等操作
     */
    fun sendNotifyMsg(
        content: Int,
        data: Map<String, String>?,
        toList: List<String>? = null,
        toAllUser: Boolean = true,
        level: Int = LEVEL_MIDDLE,
        isOnlyToOwner: Boolean = false
    ) {
        // data is cast to a mutable map because MedalHelper takes one; the caller's own map object
        // is passed, not a copy.
        MedalHelper.addMedalInfoToIm(null, data as MutableMap<String, String>?)
        // Arguments are passed by position, so toAllUser becomes isToSelf and isOnlyToOwner
        // becomes needSaveHistory.
        LiveChatManager.getInstance().sendMessage(createNotifyMsg(content, data, toList, toAllUser, level, isOnlyToOwner))
    }

    /**
     * 天聊室消息
     */
    fun createTextMessage(
        richRoomTextBean: RichRoomTextBean,
        consumeLevel: String?,
        roomChatBubbleKey: String?
    ): ChatMessage2 {
        val imMsg = ChatMessage2()
        // rank falls back to -1 when no driver or OnLineRank is available, and -1 later skips the
        // online_rank field.
        val rank =
            RingVideoPartyDriver.instance?.get(OnLineRank::class.java)?.rank ?: -1

        // The mention tags are stripped from the shown text, so "hi <chatRoomAt>@A</chatRoomAt>"
        // becomes "hi @A". The untouched bean is stored as JSON under "userIdList".
        imMsg.text = richRoomTextBean.content.replace("<chatRoomAt>", "").replace("</chatRoomAt>", "")
        imMsg.chatType = 501
        imMsg.level = LEVEL_LOW
        imMsg.isToSelf = false
        imMsg.isSaveHistory = true
        // nickName is filled from the user's signature field; a null consume level or bubble key
        // becomes an empty string.
        imMsg.extMap = mutableMapOf(
            "avatar" to DataCenter.getUser().avatarName,
            "bgColor" to DataCenter.getUser().avatarBgColor,
            "nickName" to DataCenter.getUser().signature,
            "userIdList" to Gson().toJson(richRoomTextBean),
            "consumeLevel" to (consumeLevel ?: ""),
            "chatroom_chat_bubble" to (roomChatBubbleKey ?: ""),
            "userId" to DataCenter.getUserId()
        )
        if (rank != -1) {
            // 添加直播间排位字段
            imMsg.extMap["online_rank"] = rank.toString()
        }
        return imMsg
    }

    /**
     * 发送文本消息
     */
    fun sendTextMessage(data: ChatMessage2?) {
        data ?: return
        if (TextUtils.isEmpty(data.text)) {
            return
        }
        // Length is counted in UTF-16 chars: 500 passes, while 501 shows a toast and drops the
        // message.
        if (data.text.length > 500) {
            toast("消息长度不能超过500字")
            return
        }
        //发送消息
        LiveChatManager.getInstance().sendMessage(data)
    }
}
