/*
 * Base for PVP stage states: subclasses override the lifecycle, data and IM hooks, all no-ops
 * here, and forward block messages through the slice's driver container when present.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import cn.syvefen.cpnt_voiceparty.bean.PvpInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.BaseSlice
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage

/**
 * PVP基础状态类
 */
open class PvpBaseState(private val pvpSlice: PvpSlice, val stage: Int) {

    open fun onCreate() {}

    open fun onDestroy() {}

    open fun bindData(info: PvpInfo?) {}

    open fun onReceivedIMMessage(msg: BaseSlice.SliceIMMsg) {}

    fun sendMessage(msgType: BlockMessage, obj: Any?) {
        pvpSlice.ringHouseDriver.container?.sendMessage(msgType, obj)
    }
}
