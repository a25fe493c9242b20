/*
 * Ignores the current value and returns a new RoomManagers with a fresh, empty list.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.im

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomManagers

import java.util.ArrayList

internal class RoomManagersClear : IUpdate<RoomManagers> {
    override fun update(t: RoomManagers?): RoomManagers? {
        return RoomManagers(ArrayList())
    }
}
