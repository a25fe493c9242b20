/*
 * Mutates the given MicState in place, setting localMute true and remoteMute false; a null input
 * returns null.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.im

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MicState

internal class MuteAllUpdate : IUpdate<MicState> {
    override fun update(t: MicState?): MicState? {
        t?.localMute = true
        t?.remoteMute = false
        return t
    }
}
