/*
 * Runs when the user confirms leaving the game: it logs the click through the dialog config, then
 * leaves the room.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import cn.quarolor.lib_dialog.RingDialog
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI

/**
 * 退出游戏
 */
internal class PlayerGameExitLambda(
    private val config: RingDialog.AttributeConfig, private val dialog: RoomMoreFunctionDialog
) : () -> Unit {
    override fun invoke() {
        config.vpLogI("exit", "点击 退出游戏")
        dialog.leaveRoom()
    }
}
