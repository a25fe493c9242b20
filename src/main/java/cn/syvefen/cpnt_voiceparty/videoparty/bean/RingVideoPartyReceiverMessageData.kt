package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

/**
 * 热聊房间hw推送消息类型
 */
class RingVideoPartyReceiverMessageData : Serializable {
    //用户id
    var userId: String? = null

    //用户背景状态
    var backgroundStatus = 1
}
