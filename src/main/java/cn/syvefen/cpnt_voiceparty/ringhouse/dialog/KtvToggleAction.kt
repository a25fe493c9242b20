/*
 * Handles a click on the KTV entry. If KTV is open it shows the close dialog. Otherwise it starts
 * KTV mode, but only when no play-mode conflict is reported.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.ModeConflictConfiguration
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PlayModeType

private class KtvToggleAction(private val ktvInfoOpened: Boolean, private val dialog: RoomMoreFunctionDialog) : () -> Unit {
    override fun invoke() {
        // The key starts with the user id, so the flag is kept per user. It is reset to false on
        // every click, whether opening or closing.
        SKV.single().putBoolean(DataCenter.getUserId() + "ring_house_ktv_choose_song_new", false)
        if (ktvInfoOpened) {
            dialog.showCloseKtvDialog()
        } else {
            val isInterruption = ModeConflictConfiguration.checkModeConflict(
                dialog.dataBus.getRingHouseDriver(),
                PlayModeType.KTV
            )
            // Only when there is no conflict does it track, toggle the mode with "1" and dismiss.
            // On a conflict the dialog stays open.
            if (!isInterruption) {
                dialog.trackClickKtvOpen()
                dialog.gameViewModel.toggleGameMode(dialog.dataBus, true, "1")
                dialog.dismiss()
            }
        }
    }
}
