/*
 * Returns a new SeatState(0) whatever the input is, the same result as SeatStateClear.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.im

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.cpnt_voiceparty.ui.chatroom.SeatState

internal class SeatStateReset : IUpdate<SeatState> {
    override fun update(t: SeatState?): SeatState? {
        return SeatState(0)
    }
}
