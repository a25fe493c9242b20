/*
 * Sets remoteMute on the given MicState to the constructor flag in place; a null input passes
 * through as null.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.im

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.cpnt_voiceparty.ui.chatroom.MicState

internal class RemoteMuteUpdate(private val mute: Boolean) : IUpdate<MicState> {
    override fun update(t: MicState?): MicState? {
        t?.remoteMute = mute
        return t
    }
}
