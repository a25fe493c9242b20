/*
 * Declares seat events; only onClickUserHead must be implemented, while the other three default to
 * doing nothing.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp.callback

import cn.syvefen.cpnt_voiceparty.bean.SeatInfo

interface SeatCallback {
    fun onInvite(position: Int) {}

    fun onAssistance(seatInfo: SeatInfo?) {}

    fun onClickUserHead(seatInfo: SeatInfo?)

    fun onApply(position: Int) {}
}
