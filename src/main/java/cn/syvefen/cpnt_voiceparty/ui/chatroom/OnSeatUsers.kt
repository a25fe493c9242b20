/*
 * Wraps a mutable RoomUser list that holders can change in place.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

data class OnSeatUsers(var users: MutableList<RoomUser>)
