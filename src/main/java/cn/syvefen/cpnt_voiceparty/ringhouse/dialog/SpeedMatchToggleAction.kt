/*
 * Handles a click on the speed-match entry. If it is open, it asks to close it. Otherwise it
 * starts the mode when checkModeConflict returns false for PlayModeType.SpeedMatch.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.ModeConflictConfiguration
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PlayModeType

private class SpeedMatchToggleAction(private val speedMatchOpened: Boolean, private val dialog: RoomMoreFunctionDialog) : () -> Unit {
    override fun invoke() {
        if (speedMatchOpened) {
            dialog.closeSpeedMatchDialog()
        } else {
            val isInterruption = ModeConflictConfiguration.checkModeConflict(
                dialog.dataBus.getRingHouseDriver(),
                PlayModeType.SpeedMatch
            )
            // Starting passes true with the fixed id "5" and then dismisses. On a conflict nothing
            // happens and the dialog stays open.
            if (!isInterruption) {
                dialog.gameViewModel.toggleGameMode(dialog.dataBus, true, "5")
                dialog.dismiss()
            }
        }
    }
}
