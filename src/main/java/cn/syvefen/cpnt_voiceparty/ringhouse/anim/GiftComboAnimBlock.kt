/*
 * Block that drives the combo gift track view from block messages. It accepts only the play and
 * stop combo messages and runs each view change on the UI thread.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.anim

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.widget.GiftComboTrackView
import com.syvefen.ringgift.event.ChatRoomHeartFeltGiftEvent

/**
 *   连击礼物view单独显示
 */
class GiftComboAnimBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {
    
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return when (msgType) {
            BlockMessage.MSG_PLAY_GIFT_COMBO_ANIM,
            BlockMessage.MSG_STOP_GIFT_COMBO_ANIM-> true
            else -> false
        }
    }
    
    override fun initView(root: ViewGroup) {
        super.initView(root)
    }
    
    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            BlockMessage.MSG_PLAY_GIFT_COMBO_ANIM -> {
                // Null data ends handling here, so nothing is posted to the UI thread.
                val heartFeltGiftEvent =
                    data as ChatRoomHeartFeltGiftEvent? ?: return
                runOnUIThread {
                    // The track view lookup is null-safe, so a layout without llGiftComboTrack
                    // skips the call.
                    rootView.findViewById<GiftComboTrackView>(R.id.llGiftComboTrack)
                        ?.startMySendRoomComboGift(heartFeltGiftEvent)
                }
            }
            BlockMessage.MSG_STOP_GIFT_COMBO_ANIM -> {
                runOnUIThread {
                    rootView.findViewById<GiftComboTrackView>(R.id.llGiftComboTrack)
                        ?.stopMySendRoomComboGift()
                    // Sent after stopping the track, inside the same UI-thread task, so the
                    // full-screen stop for the user's own gift follows the combo stop.
                    sendMessage(BlockMessage.MSG_STOP_FULL_SCREEN_ANIM_MYSELF)
                }
            }
            else -> {}
        }
    
    }
}
