/*
 * Builds room chat messages and either sends them through LiveChatManager, queues them locally in
 * MessagePool, or asks the server through RingHouseApi to send them. Text and mention messages
 * strip the chatRoomAt tags and put the current user's avatar, colour, signature and id into
 * extMap. Several paths pass that map to MedalHelper.addMedalInfoToIm before sending. The three
 * LEVEL constants (0, 1, 2) fill the messages' level field: push messages use LEVEL_HIGH, notify
 * messages default to LEVEL_MIDDLE, and text messages use LEVEL_LOW.
 */
package cn.syvefen.cpnt_voiceparty.util

import android.text.TextUtils

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_voiceparty.api.RingHouseApi
import cn.syvefen.cpnt_voiceparty.bean.RichRoomTextBean
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogE
import cn.syvefen.cpnt_voiceparty.ringhouse.left.MessagePool

import com.google.gson.Gson
import com.syvefen.live.message.LivePushMessage

import app.live.chat.LiveChatManager

import com.syvefen.live.message.ChatMessage2

import kotlin.ReplaceWith

object IMUtil {
    @JvmField
    val LEVEL_HIGH = 0

    @JvmField
    val LEVEL_MIDDLE = 1

    @JvmField
    val LEVEL_LOW = 2

    /**
     * Builds a notify message with empty text. A null toIds becomes an empty list, so the
     * recipient field is never null.
     */
    private fun createNotifyMsg(
        type: Int,
        map: Map<String, String>?,
        toIds: List<String>?,
        toSelf: Boolean = true,
        level: Int = LEVEL_MIDDLE,
        saveHistory: Boolean = false
    ): ChatMessage2 =
        ChatMessage2().apply {
            this.chatType = type
            this.extMap = map
            this.isToSelf = toSelf
            this.toIds = toIds ?: emptyList()
            this.level = level
            isSaveHistory = saveHistory
            text = ""
        }

    /**
     * 将一条本地消息添加到消息池
     */
    fun appendLocalMsg(driver: RingHouseDriver?, type: Int, content: String) {
        // Empty or whitespace-only content is logged and dropped instead of being queued.
        if (content.isBlank()) {
            vpLogE(this, "IMUtil", "appendLocalMsg failed, content is empty, type = $type")
            return
        }
        MessagePool.addMessage(
            driver, createPushMessage(type, mutableMapOf("content" to content))
        )
    }

    /**
     * 构造一条推送消息
     */
    fun createPushMessage(type: Int, map: Map<String, String>): LivePushMessage {
        val pushMessage = LivePushMessage()
        pushMessage.pushType = type
        pushMessage.extras = map
        // Push messages built here always get LEVEL_HIGH, which is 0, whatever their type.
        pushMessage.level = LEVEL_HIGH
        return pushMessage
    }

    /**
     * 将一条房内文本消息构造成消息体
     */
    fun createTextMessage(
        ringHouseDriver: RingHouseDriver?,
        richRoomTextBean: RichRoomTextBean,
        consumeLevel: String,
        roomChatBubbleKey: String?
    ): ChatMessage2 {
        val chatMessage = ChatMessage2()
        // Removes only the tags and keeps the text between them: "<chatRoomAt>@A </chatRoomAt>hi"
        // becomes "@A hi". The bean itself keeps the tags when it is serialized below.
        val content = richRoomTextBean.content.replace("<chatRoomAt>", "").replace("</chatRoomAt>", "")
        chatMessage.text = content
        chatMessage.chatType = 9999
        chatMessage.level = LEVEL_LOW
        chatMessage.isToSelf = false
        chatMessage.isSaveHistory = true
        // "nickName" is filled from the user's signature, and "userIdList" holds the whole bean as
        // JSON, content included, not just the id list.
        val map = mutableMapOf<String, String?>(
            "avatar" to DataCenter.getUser().avatarName,
            "bgColor" to DataCenter.getUser().avatarBgColor,
            "nickName" to DataCenter.getUser().signature,
            "userIdList" to Gson().toJson(richRoomTextBean),
            "consumeLevel" to consumeLevel,
            "chatroom_chat_bubble" to roomChatBubbleKey,
            "userId" to DataCenter.getUserId()
        )
        chatMessage.extMap = map
        MedalHelper.addMedalInfoToIm(ringHouseDriver, map)
        return chatMessage
    }

    /**
     * 发送双倍 buff 通知
     */
    fun sendDoubleBuffNotice(
        driver: RingHouseDriver?,
        rewardUserIds: List<String?>?,
        rewardUserList: List<RoomUser>,
        giftName: String?
    ) {
        val toBuilder = StringBuilder()
        // Only users found in both lists are written. A null rewardUserIds matches no one, so "to"
        // becomes "[]". Two matches give [{"userId":"1","name":"a"},{"userId":"2","name":"b"}].
        for (rewardUser in rewardUserList) {
            if (rewardUserIds?.contains(rewardUser.userId) == true) {
                toBuilder.apply {
                    if (isNotEmpty()) append(",")
                    append("{\"userId\":\"")
                    append(rewardUser.userId)
                    append("\",\"name\":\"")
                    // escapeJson uses Gson, so a null signature becomes the text null.
                    append("${escapeJson(rewardUser.signature)}\"}")
                }
            }
        }
        val user = DataCenter.getUser()

        val from = "{\"userId\":\"${DataCenter.getUserId()}\",\"name\":\"${escapeJson(user.signature)}\"}"
        val to = "[$toBuilder]"
        // This goes out as notify type 77 with default options: sent to self, at LEVEL_MIDDLE, and
        // not saved to history.
        sendNotifyMsg(driver, 77, mutableMapOf("from" to from.trimIndent(), "to" to to.trimIndent()))
    }

    /** 转义后可安全放入 JSON 字符串的值（不含两侧引号） */
    private fun escapeJson(value: String?): String = Gson().toJson(value).removeSurrounding("\"")

    /**
     * 发送一条 @ 指定成员的消息
     */
    @Deprecated("废弃，暂时用来开关回退")
    fun sendMsgToFirstGroupMember(dataBus: DataBus, userId: String?, content: String?) {
        // Sends type 83 at level 0 to the single userId. The content gets the "@我 " prefix, and
        // its tags are stripped before it is used as text and as "content".
        val chatMessage = ChatMessage2()
        val bean = RichRoomTextBean()
        bean.userIdList = ArrayList()
        bean.userIdList.add(userId)
        bean.content = "<chatRoomAt>@我 </chatRoomAt>$content"
        chatMessage.toIds = bean.userIdList
        val realContent = bean.content.replace("<chatRoomAt>", "").replace("</chatRoomAt>", "")
        chatMessage.text = realContent
        chatMessage.chatType = 83
        chatMessage.level = 0
        chatMessage.isToSelf = false
        // If the driver or the room info is missing, consumeLevel is null, and the string template
        // below then stores the text "null".
        val consumeLevel = getRingHouseDriver(dataBus)?.getMyInfoInRoom()?.consumeLevel
        val map = mutableMapOf<String, String?>(
            "content" to realContent,
            "avatar" to DataCenter.getUser().avatarName,
            "bgColor" to DataCenter.getUser().avatarBgColor,
            "nickName" to DataCenter.getUser().signature,
            "userIdList" to Gson().toJson(
                bean
            ),
            "userId" to DataCenter.getUserId(),
            "consumeLevel" to "$consumeLevel",
        )
        chatMessage.extMap = map
        MedalHelper.addMedalInfoToIm(getRingHouseDriver(dataBus), map)
        LiveChatManager.getInstance().sendMessage(chatMessage)
    }

    /**
     * 发送文本消息
     */
    fun sendTextMessage(message: ChatMessage2?) {
        if (message == null) return
        if (TextUtils.isEmpty(message.text)) return
        // The limit counts String length: 500 characters are sent, while 501 show a toast and are
        // dropped. A null message or empty text returns silently.
        if (message.text.length > 500) {
            toast("消息长度不能超过500字")
            return
        }
        LiveChatManager.getInstance().sendMessage(message)
    }

    /**
     * 将一条本地消息添加到消息池
     */
    fun appendLocalMsg(driver: RingHouseDriver?, type: Int, map: Map<String, String>) {
        // Unlike the String overload, this one queues the message with no check, even if the map
        // is empty.
        MessagePool.addMessage(driver, createPushMessage(type, map))
    }

    /**
     * 通过后台发送房间IM
     */
    fun sendRoomIM(dataBus: DataBus, msgType: Int, toUserIds: List<String>? = null) {
        // The request starts with an empty subscribe(), so its result is not used here. Without a
        // driver, roomId is sent as null.
        RingHouseApi.sendRoomIMByServer(
            mutableMapOf(
                "msgType" to msgType,
                "roomId" to getRingHouseDriver(dataBus)?.getRoomId(),
                "toUserIdListEcpt" to toUserIds
            )
        ).subscribe()
    }

    @Deprecated("已废弃", ReplaceWith("sendRoomIM"))
    fun sendNotifyMsg(
        driver: RingHouseDriver?,
        type: Int,
        map: Map<String, String>?,
        toIds: List<String>? = null,
        toSelf: Boolean = true,
        level: Int = LEVEL_MIDDLE,
        saveHistory: Boolean = false
    ) {
        // The cast lets MedalHelper add medal fields to the same map that createNotifyMsg then
        // stores in extMap.
        MedalHelper.addMedalInfoToIm(driver, map as MutableMap<String, String>?)
        LiveChatManager.getInstance().sendMessage(createNotifyMsg(type, map, toIds, toSelf, level, saveHistory))
    }
}
