/*
 * Switches to the game mode named by function.id, passing false where KTV and speed match pass
 * true, and then dismisses the dialog.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import cn.syvefen.cpnt_voiceparty.bean.BottomMoreFunction

private class ToggleGameModeAction(
    private val dialog: RoomMoreFunctionDialog,
    private val function: BottomMoreFunction
) : () -> Unit {
    override fun invoke() {
        dialog.gameViewModel.toggleGameMode(dialog.dataBus, false, function.id)
        dialog.dismiss()
    }
}
