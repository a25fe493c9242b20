/*
 * Supplies a fresh SeatState for the current user, built from whether this RoomUser's microState
 * is "1".
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_voiceparty.ui.chatroom.SeatState

internal class MySeatStateUpdater(private val roomUser: RoomUser) : IUpdate<SeatState> {
	override fun update(t: SeatState?): SeatState? {
		// The incoming state t is ignored, and the select call is given 1 and 0 as the choices for
		// that check.
		return SeatState(select(roomUser.microState == "1", 1, 0))
	}
}
