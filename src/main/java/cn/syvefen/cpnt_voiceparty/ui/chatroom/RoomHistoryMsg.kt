/*
 * Bundles required RoomMsgEntity messages with an optional room id that defaults to null.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter.RoomMsgEntity

data class RoomHistoryMsg(
    val roomId: String? = null,
    val msgs: MutableList<RoomMsgEntity>
)
