/*
 * Handles a click on the auction entry of the room's more-functions dialog. If auction is already
 * open it shows the close dialog. Otherwise it shows the open dialog only when checkModeConflict
 * returns false for PlayModeType.Auction.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.ModeConflictConfiguration
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PlayModeType

private class AuctionToggleAction(private val opened: Boolean, private val dialog: RoomMoreFunctionDialog) : () -> Unit {
    override fun invoke() {
        if (opened) {
            dialog.showCloseAuctionDialog()
        } else {
            val isInterruption = ModeConflictConfiguration.checkModeConflict(
                dialog.dataBus.getRingHouseDriver(),
                PlayModeType.Auction
            )
            // On a conflict nothing is shown here, and the more-functions dialog stays open.
            if (!isInterruption) {
                dialog.showOpenAuctionDialog()
            }
        }

    }
}
