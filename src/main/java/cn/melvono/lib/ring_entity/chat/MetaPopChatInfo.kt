/*
 * A read-only chat message for a popup, with every field nullable.
 */
package cn.melvono.lib.ring_entity.chat

import java.io.Serializable

data class MetaPopChatInfo(
    val ownerUserEcptId: String?, // 作者用户ID
    val content: String?,         // 聊天内容
    val boardMsgId: String?,      // 消息唯一ID
) : Serializable
