/*
 * Supplies the seat user list as an OnSeatUsers value wrapping a mutable copy of the list given at
 * construction.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.ui.chatroom.OnSeatUsers

internal class SeatUsersUpdater(private val list: List<RoomUser>) : IUpdate<OnSeatUsers> {
	override fun update(t: OnSeatUsers?): OnSeatUsers? {
		// The incoming value t is ignored; each call makes a new copy.
		return OnSeatUsers(list.toMutableList())
	}
}
