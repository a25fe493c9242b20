/*
 * Wraps a mutable list of RoomUser entries in one data class, so equality compares the list
 * contents.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

data class GuestsUsers(var users: MutableList<RoomUser>)
