/*
 * Handles the exit option of the create-group guide prompt. It logs the click, tracks the
 * close-room click with "0", and leaves the room.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import cn.quarolor.lib_dialog.RingDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseActivity
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI

private class GuideToCreateGroupExitAction(
    private val config: RingDialog.AttributeConfig,
    private val dialog: RoomMoreFunctionDialog
) : () -> Unit {
    override fun invoke() {
        config.vpLogI("exit", "点击 直接解散")
        // Because of as?, null is passed when the activity is not a RingHouseActivity, and no
        // exception is thrown.
        dialog.trackClickCloseRoomClk(
            "0",
            dialog.activity as? RingHouseActivity
        )
        dialog.leaveRoom()
    }
}
