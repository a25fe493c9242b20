/*
 * Shared contract for seat card views: implementers must supply getView, updateData, getSeatInfo
 * and getType, while the mic, wave and empty hooks do nothing by default.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import android.view.View

import cn.syvefen.cpnt_voiceparty.bean.SeatInfo

interface ISeatCard {

    fun getView(): View?

    /**
     * ui 数据更新
     */
    fun updateData(info: SeatInfo?)

    fun getSeatInfo(): SeatInfo?

    /**
     * mic位状态更新
     */
    fun updateMicState(info: SeatInfo?) {}

    /**
     * 麦位音浪更新状态更新
     */
    fun refreshMicWaveState(info: SeatInfo?) {}

    /**
     * 无人状态的ui
     */
    fun showEmptyUI() {}

    fun getType(): Int
}
