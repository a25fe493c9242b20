/*
 * Wraps a read-only List of RoomUser in a data class.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

data class RoomUsers(var users: List<RoomUser>)
