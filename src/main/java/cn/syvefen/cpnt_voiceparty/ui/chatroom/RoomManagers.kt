/*
 * Wraps a MutableList of RoomUser that can be edited in place or replaced.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

data class RoomManagers(var managers: MutableList<RoomUser>)
