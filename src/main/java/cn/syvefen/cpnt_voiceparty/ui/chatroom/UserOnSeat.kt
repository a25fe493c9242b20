/*
 * Wraps a read-only List of RoomUser, the same shape as RoomUsers.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

data class UserOnSeat(var users: List<RoomUser>)
