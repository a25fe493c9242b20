/*
 * Confirms leaving the exit prompt. It logs the click, sends the exit-pop tracking event, and then
 * leaves the room through the dialog.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil

private class ExitConfirmAction(
    private val config: RingThemeDialog.AttributeConfig,
    private val dialog: RoomMoreFunctionDialog
) : () -> Unit {
    override fun invoke() {
        config.vpLogI("exit", "点击 退出派对")
        // ExitPopTrackAction sends this same event with 2 as its second argument instead of 1.
        ChatRoomEventUtil.trackClickChatRoomExitPop(1, 1)
        dialog.leaveRoom()
    }
}
