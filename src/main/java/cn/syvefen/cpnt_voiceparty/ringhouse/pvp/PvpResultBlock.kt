/*
 * A ring house block that refuses every message: canReceiveMessage always returns false and
 * onReceiveMessage is empty, so it adds nothing beyond RingHouseBlock.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage

class PvpResultBlock(private val blockContainer: Container) : RingHouseBlock(blockContainer) {
    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return false
    }

    override fun onReceiveMessage(msgType: BlockMessage, params: Any?) {
    }
}
