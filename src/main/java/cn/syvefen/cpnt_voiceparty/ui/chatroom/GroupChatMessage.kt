package cn.syvefen.cpnt_voiceparty.ui.chatroom

import cn.syvefen.imlib.msg.ImMessage
import java.io.Serializable
import java.util.HashMap

/**
 * GroupChatMessage
 *
 * @param createGroupChatNoticeMessage 创建群聊时发送的文本消息
 * @param isGroupChatSuccessMap 是否发送群聊文本消息成功
 */
data class GroupChatMessage(
    var createGroupChatNoticeMessage: ImMessage? = null,
    var isGroupChatSuccessMap: HashMap<String, Boolean>? = HashMap<String, Boolean>()
) : Serializable
