/*
 * Relays support refresh messages from the block message system to the PVP view. canReceiveMessage
 * admits only two message types. onReceiveMessage casts the payload, switches to the UI thread
 * and, when the play mode manager, its PVP proxy and that proxy's pvpView all exist, hands the
 * payload to the matching refresh method.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp

import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_voiceparty.bean.SeatInfo
import cn.syvefen.cpnt_voiceparty.ringhouse.getPlayModeManager
import cn.syvefen.cpnt_voiceparty.ringhouse.common.RingHouseBlock
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PlayMode
import cn.syvefen.cpnt_voiceparty.ringhouse.playmode.PvpProxy
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage

import java.util.HashMap

/**
 * describe：助力与被助力刷新call back
 */
class PvpAssistanceBlock(private val blockContainer: Container): RingHouseBlock(blockContainer) {

    override fun canReceiveMessage(msgType: BlockMessage): Boolean {
        return msgType == BlockMessage.PVP_MY_SUPPORT_REFRESH
                || msgType == BlockMessage.PVP_SUPPORT_REFRESH
    }

    override fun onReceiveMessage(msgType: BlockMessage, obj: Any?) {
        when (msgType) {
            BlockMessage.PVP_MY_SUPPORT_REFRESH -> {
                // A payload that is not a SeatInfo casts to null, so the message is dropped
                // without an error.
                val info = obj as? SeatInfo
                info?.run {
                    runOnUIThread {
                         // The lookups run on the UI thread when the message is handled, so a PVP
                         // view that is missing at that moment turns the refresh into a no-op.
                         blockContainer.getPlayModeManager()?.getProxy<PvpProxy>(PlayMode.PVP)?.run {
                             this.pvpView?.run {
                                 refreshMySupport(info)
                             }
                         }
                     }
                 }
            }

            BlockMessage.PVP_SUPPORT_REFRESH -> {
                // Type arguments are erased at runtime, so this cast checks only that obj is a
                // HashMap, not its key and value types.
                val map = obj as? HashMap<Int, SeatInfo>
                map?.run {
                    runOnUIThread {
                        blockContainer.getPlayModeManager()?.getProxy<PvpProxy>(PlayMode.PVP)?.run {
                            this.pvpView?.run {
                                refreshSupport(map)
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }
}
