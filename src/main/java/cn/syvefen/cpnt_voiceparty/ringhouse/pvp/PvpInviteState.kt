/*
 * Filters PK IM messages to the round the slice currently holds and routes invite or apply
 * messages (type 441): actionType "2" goes raw into the MessagePool, and every other action is
 * sent to blocks as PVP_SEAT_UP_RECEIVE with the ext map.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import cn.syvefen.cpnt_voiceparty.ringhouse.left.MessagePool
import cn.syvefen.cpnt_voiceparty.ringhouse.slice.BaseSlice
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage

class PvpInviteState(
    private val pvpSlice: PvpSlice
) : PvpBaseState(pvpSlice, 10) {

    override fun onCreate() {
        super.onCreate()
    }

    override fun onReceivedIMMessage(msg: BaseSlice.SliceIMMsg) {
        super.onReceivedIMMessage(msg)
        // A missing key becomes the text "null", so messages without a round id, or any message
        // when the slice knows no round, are dropped.
        val msgRoundId = msg.extMap["roundId"].toString()
        if (msgRoundId != pvpSlice.pvpInfo?.pkRoundInfo?.roundId) return
        when (msg.msgType) {
            // 邀请/申请
            441 -> {
                val actionType = msg.extMap["actionType"]
                when (actionType) {
                    "2" -> {
                        MessagePool.addMessage(pvpSlice.ringHouseDriver, msg.rawMsg)
                    }
                    else -> {
                        sendMessage(BlockMessage.PVP_SEAT_UP_RECEIVE, msg.extMap)
                    }
                }
            }
        }
    }
}
