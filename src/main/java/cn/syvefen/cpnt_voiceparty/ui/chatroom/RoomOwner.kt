/*
 * Wraps a single RoomUser in a data class with a reassignable field.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

data class RoomOwner(var owner: RoomUser)
