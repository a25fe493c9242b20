/*
 * Like the seat type 3 listener, but it invites to seat type 4. A user whose micro state is "0"
 * gets an invitation map passed to the dialog's inviteToSeat. Any other state, or a null roomUser,
 * makes the ring house container receive MSG_LEAVE_SEAT with that user. An accepted tap always
 * ends by dismissing the dialog.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.view.View
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.cpnt_voiceparty.bean.IfYouSeatTagEnum
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomId
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage

class InviteSeatType4ClickListener(
    private val clickedView: View,
    private val delayTime: Long,
    private val dialog: UserInfoDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickedView.getLastClickTime() >= delayTime) {
            if (dialog.roomUser?.microState == "0") {
                val map = hashMapOf<String, Any?>()
                map["outerRoomType"] = "chat_live"
                map["outerRoomId"] = dialog.dataBus.getRingHouseDriver()?.getRoomId()
                map["applyUserId"] = dialog.roomUser?.userId
                // This seat type is the only field that differs from the type 3 invitation.
                map["seatType"] = 4
                map["seatTag"] = IfYouSeatTagEnum.NORMAL.type
                dialog.inviteToSeat(map)
            } else {
                // If there is no driver or container, the ?. chain sends nothing, yet the dialog
                // is still dismissed below.
                dialog.dataBus.getRingHouseDriver()?.container?.sendMessage(BlockMessage.MSG_LEAVE_SEAT,
                    dialog.roomUser)
            }
            dialog.dismiss()
        }
        clickedView.setLastClickTime(currentTimeMillis)
    }
}
