/*
 * Turns IM messages into ChatMsgEntity display entries, each pairing a base type and an inner
 * display type with a message. Group messages go through packageGroupMsg. It picks the base type
 * from the group type and from whether the current user sent the message. It maps the group type
 * to a merged display type, and splits a 1004 user-card list into separate entries. The list
 * overload skips messages that have no group part and passes the result to
 * GroupBizUtil.reHandleReplyMsg. It never returns an empty list.
 */
package cn.syvefen.android.component.cg.groupChat.utils

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.bean.UserIntroCardBean
import cn.syvefen.android.component.cg.groupSenderUserId
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.group.GroupMsg
import cn.syvefen.imlib.utils.GsonUtils

object ChatMsgUtil {

    // 多种群消息类型合并为同一个展示类型
    private fun getGroupInnerType(imMessage: ImMessage): Int {
        // Types not listed pass through unchanged, for example 1019 and 1013 both give 1013 and
        // 1003 gives 1036.
        return when (imMessage.groupMsg.type) {
            9, 10 -> 9
            1014, 1015, 1016, 1020 -> 1036
            1019 -> 1013
            1013 -> 1013
            1009 -> 1036
            1022 -> 1036
            1036 -> 1036
            2021 -> 1036
            1003 -> 1036
            else -> {
                imMessage.groupMsg.type
            }
        }
    }

    private fun getInnerType(imMessage: ImMessage): Int {
        return imMessage.chatMessage?.let {
            when (imMessage.chatMessage.msgType) {
                2 -> 2
                else -> 1
            }
        } ?: 1000
    }

    /**
     * 群聊消息处理
     */
    private fun packageGroupMsg(imMessage: ImMessage): List<ChatMsgEntity> {
        // Without a group part, both the base type and the inner type are 1000.
        if (imMessage.groupMsg == null) return listOf(ChatMsgEntity(1000, 1000, imMessage))
        val list = mutableListOf<ChatMsgEntity>()
        // Types above 1000 get base type 0. Other types get 268437367 when someone else sent them
        // and 268436368 when the current user did; for example a type 21 message from another user
        // gets 268437367.
        val baseType: Int = if (imMessage.groupMsg.type > 1000) 0 else {
            if (DataCenter.getUserId() != imMessage.groupSenderUserId) {
                268437367
            } else {
                268436368
            }
        }
        when (imMessage.groupMsg.type) {
            // 用户名片列表拆分成多条
            1004 -> splitUserCard(list, baseType, imMessage)
            else -> {
                list.add(ChatMsgEntity(baseType, getGroupInnerType(imMessage), imMessage))
            }
        }
        return list
    }

    /**
     * Appends to the caller's list rather than returning a new one.
     */
    private fun splitUserCard(list: MutableList<ChatMsgEntity>, baseType: Int, message: ImMessage) {
        val userIntroCardODTOStr = message.groupMsg.dataMap?.get("userIntroCardODTO")
        // A missing or empty value, or the literal text "null", gives one plain 1004 entry instead
        // of split cards.
        if ("null" == userIntroCardODTOStr || userIntroCardODTOStr.isNullOrEmpty()) {
            list.add(ChatMsgEntity(baseType, 1004, message))
            return
        }
        val dataList = GsonUtils.jsonToArrayEntity(userIntroCardODTOStr, UserIntroCardBean::class.java)
        // Only the first three cards become entries, but invitedSize records the full count: five
        // cards give three entries with invitedSize "5" and invitedIndex "0" to "2".
        val subList = if (dataList.size > 3) dataList.subList(0, 3) else dataList
        subList.forEachIndexed { index, card ->
            val imMessage = ImMessage()
            imMessage.setMsgId(message.msgId)
            imMessage.setFrom(message.from)
            imMessage.setTo(message.to)
            imMessage.setMsgType(message.msgType)
            imMessage.msgStatusCallBack = message.msgStatusCallBack
            imMessage.setLocalTime(message.localTime)
            imMessage.setServerTime(message.serverTime)
            imMessage.setIsAck(message.isAck)
            imMessage.setMsgStatus(message.msgStatus)
            // The Gson round trip gives each entry its own GroupMsg and dataMap, so the puts below
            // do not overwrite the original message or the other cards.
            imMessage.groupMessage = GsonUtils.jsonToEntity(GsonUtils.entityToJson(message.groupMsg), GroupMsg::class.java)
            imMessage.groupMsg.type = 2022
            imMessage.groupMsg.dataMap.put("invitedUserInfo", GsonUtils.entityToJson(card))
            imMessage.groupMsg.dataMap.put("invitedSize", "${dataList.size}")
            imMessage.groupMsg.dataMap.put("invitedIndex", "$index")
            // Keeps the source type, since the copy's type was just replaced with 2022.
            imMessage.groupMsg.dataMap.put("originType", "${message.groupMsg.type}")
            list.add(ChatMsgEntity(baseType, 2022, imMessage))
        }
    }


    // 首条消息类型为 2021 时以第二条作为锚点
    fun getAnchorMessage(dataList: List<ChatMsgEntity>?): ImMessage? {
        // A null or empty list has no anchor.
        if (dataList.isNullOrEmpty()) return null
        return dataList[0].data.let {
            // A lone 2021 entry is still returned as the anchor, because the second entry is used
            // only when it exists.
            if (it?.groupMsg?.type == 2021 && dataList.size > 1) {
                dataList[1].data
            } else {
                it
            }
        }
    }

    /**
     * 群聊消息处理
     */
    fun packGroupMsgEntity(msg: ImMessage?): List<ChatMsgEntity> {
        // A null message or one with no group part gives one entry with base type 268436368 and
        // inner type 1000, wrapping the message even when it is null.
        if (msg?.groupMsg == null) return listOf(ChatMsgEntity(268436368, 1000, msg))
        return packageGroupMsg(msg)
    }

    fun packGroupMsgEntity(msgs: List<ImMessage>?): List<ChatMsgEntity> {
        val list = mutableListOf<ChatMsgEntity>()
        msgs?.forEach { message ->
            if (message.groupMsg != null) list.addAll(packageGroupMsg(message))
        }
        // Runs on the combined list of all messages, before the empty check.
        GroupBizUtil.reHandleReplyMsg(list)
        // An empty result becomes one placeholder entry around a new ImMessage, so callers always
        // get at least one entry.
        return if (list.isEmpty()) {
            listOf(ChatMsgEntity(268436368, 1000, ImMessage()))
        } else {
            list
        }
    }
}
