/*
 * Acts on the user's answer to the party-hall prompt of a RoomMoreFunctionDialog: the per-user
 * red-dot flag is cleared first, then confirm leaves the room and cancel opens the all tab.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import cn.syvefen.android.client.component.middle.platform.utils.mmkv.SKVExt
import cn.syvefen.cpnt_voiceparty.util.ChatRoomABTestUtil

/**
 * @desc 处理聚会大厅引导弹窗的用户选择
 *       params publishConfirm 用户确认还是取消
 */
internal class PartyHallAttarctLambda(private val dialog: RoomMoreFunctionDialog) :
    (Boolean) -> Unit {
    override fun invoke(publishConfirm: Boolean) {
        // 只要用户点击了，就不需要再看小红点
        SKVExt.putBooleanWithUser("chat_room_party_hall_red_point_need_show", false)
        if (publishConfirm) {
            // When the AB test is on, the room is left at once; otherwise the exit dialog asks
            // again.
            if (ChatRoomABTestUtil.isExitRoomRefactor()) {
                // 退出房间
                dialog.leaveRoom()
            } else {
                dialog.showExitDialog()
            }
        } else {
            // 跳转到聚会大厅
            dialog.dismiss()
            dialog.redirectToAllTab()
        }
    }
}
