/*
 * Builds the next MicState for an update call, either keeping the old local mute flag or taking
 * the given one, and always taking the given remote flag.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MicState

class MicStateUpdater internal constructor(
    private val fromMicState: Boolean,
    private val localMute: Boolean,
    private val remoteMute: Boolean
) : IUpdate<MicState> {
    /**
     * Example: with fromMicState true, a null m gives localMute true, and an m with localMute
     * false keeps false; with fromMicState false, the constructor's localMute is used.
     */
    override fun update(m: MicState?): MicState {
        return MicState(if (fromMicState) m?.localMute ?: true else localMute, remoteMute)
    }
}
