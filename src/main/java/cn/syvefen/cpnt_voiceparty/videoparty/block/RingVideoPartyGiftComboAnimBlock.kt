/*
 * Drives the gift combo track in a video party room from two block messages, posting every view
 * change to the UI thread.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.message.RingVideoPartyBlockMessage
import cn.syvefen.cpnt_voiceparty.widget.GiftComboTrackView

import com.syvefen.ringgift.event.ChatRoomHeartFeltGiftEvent

class RingVideoPartyGiftComboAnimBlock(private val blockContainer: Container) : RingVideoPartyBaseBlock(blockContainer) {
    /**
     * Only the play and stop combo messages reach onReceiveMessage.
     */
    override fun canReceiveMessage(msgType: RingVideoPartyBlockMessage): Boolean = msgType == RingVideoPartyBlockMessage.MSG_PLAY_GIFT_COMBO_ANIM || msgType == RingVideoPartyBlockMessage.MSG_STOP_GIFT_COMBO_ANIM

    override fun onReceiveMessage(msgType: RingVideoPartyBlockMessage, data: Any?) {
        when (msgType) {
            RingVideoPartyBlockMessage.MSG_PLAY_GIFT_COMBO_ANIM -> {
                // A null payload ends here; otherwise the track view is looked up by id and
                // started on the UI thread.
                val giftInfo = data as ChatRoomHeartFeltGiftEvent? ?: return
                runOnUIThread { rootView.findViewById<GiftComboTrackView>(R.id.llGiftComboTrack).startMySendRoomComboGift(giftInfo) }
            }
            RingVideoPartyBlockMessage.MSG_STOP_GIFT_COMBO_ANIM -> {
                runOnUIThread {
                    rootView.findViewById<GiftComboTrackView>(R.id.llGiftComboTrack).stopMySendRoomComboGift()
                    // Sent after the track has stopped, telling other blocks to stop the user's
                    // own full-screen animation.
                    sendMessage(RingVideoPartyBlockMessage.MSG_STOP_FULL_SCREEN_ANIM_MYSELF)
                }
            }
            else -> {}
        }
    }
}
