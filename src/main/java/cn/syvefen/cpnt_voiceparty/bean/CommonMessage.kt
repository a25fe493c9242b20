/*
 * Flattens live-room messages into one Parcelable data class so they can be passed around as a
 * single type. The companion get copies the fields shared by every LiveMessage, then fills the
 * chat, push or ack specific fields depending on the runtime subtype. Fields that belong to the
 * other subtypes keep their defaults.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import com.syvefen.live.message.LivePushMessage
import com.syvefen.live.message.AckMessage2
import com.syvefen.live.message.ChatMessage2
import com.syvefen.live.message.LiveMessage
import kotlinx.android.parcel.Parcelize

/**
 * 对各种消息的封装
 */
@Parcelize
data class CommonMessage(
    /** 消息id*/
    var msgId: String? = null,
    /** 消息对应的room id*/
    var roomId: String? = null,
    /** 发送消息的用户id*/
    var fromId: String? = null,
    /** 接收消息的用户id*/
    var toIds: List<String>? = null,
    /** 消息是否是发给自己的*/
    var isToSelf: Boolean = false,
    /** 发送时间戳*/
    var timestamp: Long = 0,
    /** 用户等级*/
    var level: Int = 0,
    /** 直播间消息类型*/
    var chatPushMsgType: Int = 0,

    //--------------  ChatMessage  特定字段  -------------//
    /** 文本（表情、礼物、礼物/背包发放、用户进场、房间达成状态）*/
    var text: String? = null,
    /** 是否要保留历史记录*/
    var isSaveHistory: Boolean = false,
    /** 扩展字符串(key-value) */
    var extMap: MutableMap<String, String>? = null,

    //--------------  AckMessage2  特定字段  -------------//
    var ackMsgType: Int = 0,
    var ackMsgId: String? = null,
    var code: Int = 0,
    var msg: String? = null,

    ): Parcelable {
    companion object {
        @JvmStatic
        fun get(message: LiveMessage?): CommonMessage? {
            // A null input yields null rather than an empty message.
            if (null == message) return null
            return CommonMessage().apply {
                msgId = message.msgId
                roomId = message.roomId
                fromId = message.fromId
                toIds = message.toIds
                isToSelf = message.isToSelf
                timestamp = message.timestamp
                level = message.level
                // Subtype checks run in order and only the first match is applied; chat and push
                // both store their type in chatPushMsgType, so that field alone cannot tell them
                // apart.
                if (message is ChatMessage2) {
                    chatPushMsgType = message.chatType
                    text = message.text
                    isSaveHistory = message.isSaveHistory
                    extMap = message.extMap
                } else if (message is LivePushMessage) {
                    chatPushMsgType = message.pushType
                    extMap = message.extras
                } else if (message is AckMessage2) {
                    ackMsgType = message.ackType
                    ackMsgId = message.ackId
                    code = message.code
                    msg = message.msg
                }
            }
        }
    }
}
