/*
 * Listener told when a room head is clicked, with a nullable RoomUser.
 */
package cn.syvefen.cpnt_voiceparty.callback

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

interface RoomHeadClickListener {

    fun onRoomHeadClick(user: RoomUser?)
}
