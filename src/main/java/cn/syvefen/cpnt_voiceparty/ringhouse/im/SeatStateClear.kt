/*
 * Ignores the current value and always returns a new SeatState built with 0.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.im

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.cpnt_voiceparty.ui.chatroom.SeatState

internal class SeatStateClear : IUpdate<SeatState> {
    override fun update(t: SeatState?): SeatState? {
        return SeatState(0)
    }
}
