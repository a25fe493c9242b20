/*
 * Decides whether a red dot may show, returning false at the first failing check: the apply flags
 * with a per-user stored flag, then the driver from the DataBus, management rights, and the room's
 * createFrom.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.ringhouse.canManageRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getChatRoomModel
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver

import java.io.Serializable

class RoomRedDotInfo : Serializable {
    var showSeatApply = false
    var showAuctionApply = false

    fun canShowRedDot(dataBus: DataBus): Boolean {
        // Either apply flag being true skips the stored-flag lookup; with both false, a true value
        // stored under the user id key hides the dot.
        if (!showSeatApply && !showAuctionApply && ChatMKVUtil.getBoolean(
                DataCenter.getUserId() + "_h_func_game")
        ) return false
        val ringDriver = dataBus.getRingHouseDriver()
            ?: return false
        val canManager = ringDriver.canManageRoom()
        if (!canManager) return false
        val room = dataBus.getRingHouseDriver()
            ?.getChatRoomModel()
        // rooms with createFrom 4 never show the red dot
        val isFromSquare = room?.createFrom == 4
        if (isFromSquare) return false
        return true
    }
}
