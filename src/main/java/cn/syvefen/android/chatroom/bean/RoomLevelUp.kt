package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/** A room member reached a new privilege level (room IM message 132). */
data class RoomLevelUp(
    val userId: String,
    val name: String?,
    val level: Int
) : Serializable
