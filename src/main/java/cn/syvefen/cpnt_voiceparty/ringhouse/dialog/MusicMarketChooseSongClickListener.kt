/*
 * On a debounced tap, posts MUSIC_MARKET_CHOOSE_SONG_DIALOG to the ring house container with the
 * room user's id as payload, then dismisses the user info dialog.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.view.View
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage

/**
 * @className: MusicMarketChooseSongClickListener
 *
 */
class MusicMarketChooseSongClickListener(
    private val clickedView: View,
    private val delayTime: Long,
    private val dialog: UserInfoDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - clickedView.getLastClickTime() >= delayTime) {
            // The payload is null when roomUser is null. If there is no driver or container,
            // nothing is sent, but the dialog is still dismissed.
            dialog.dataBus.getRingHouseDriver()?.container?.sendMessage(
                BlockMessage.MUSIC_MARKET_CHOOSE_SONG_DIALOG, dialog.roomUser?.userId
            )
            dialog.dismiss()
        }
        clickedView.setLastClickTime(currentTimeMillis)
    }
}
