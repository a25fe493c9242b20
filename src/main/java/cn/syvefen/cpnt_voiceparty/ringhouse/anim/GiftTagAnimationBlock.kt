/*
 * Block that plays the gift purchase tag animation. It accepts only MSG_GIFT_BUY_TAG, hands the
 * GiftSendTagInfo to the GiftTagAnimLayout on the UI thread, and releases that layout when
 * destroyed.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.anim

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.GiftSendTagInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.myInfoInRoom
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_voiceparty.widget.GiftTagAnimLayout

/**
 * 礼物购买标签动画
 */
class GiftTagAnimationBlock(private val blockContainer:Container) :RingHouseBlock(blockContainer){
    
    companion object {
        const val TAG= "VoiceParty_GiftTagAnimation"
    }
    
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return when (msgType) {
            BlockMessage.MSG_GIFT_BUY_TAG -> true
            else -> false
        }
    }
    
    private fun startGiftBuyTagAnim(info: GiftSendTagInfo) {
        // Checked before posting, so when the user's in-room info forbids animation the tag is
        // dropped rather than queued.
        if (!blockContainer.myInfoInRoom.canPlayAnim) return
        runOnUIThread {
            // Null-safe lookup: nothing happens if enterMsgRootGiftTag is absent.
            rootView.findViewById<GiftTagAnimLayout>(R.id.enterMsgRootGiftTag)?.loadGiftBuyTag(info)
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; a missing layout view is skipped.
        rootView.findViewById<GiftTagAnimLayout>(R.id.enterMsgRootGiftTag)?.onRelease()
    }
    
    override fun onReceiveMessage(msgType: BlockMessage, data: Any?) {
        when (msgType) {
            BlockMessage.MSG_GIFT_BUY_TAG -> {
                // Null data is ignored.
                val giftSendTagInfo = data as GiftSendTagInfo?
                giftSendTagInfo?.also { startGiftBuyTagAnim(it) }
            }
            else -> {}
        }
    }
}
