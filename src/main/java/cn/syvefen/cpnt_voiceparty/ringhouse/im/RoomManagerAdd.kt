/*
 * Ignores the current value and returns a new RoomManagers holding only the given user, so earlier
 * managers are replaced rather than appended.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.im

import cn.quarolor.android.base.block_frame.frame.IUpdate
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomManagers

internal class RoomManagerAdd(private val roomUser: RoomUser) : IUpdate<RoomManagers> {
    override fun update(t: RoomManagers?): RoomManagers? {
        return RoomManagers(arrayListOf(roomUser))
    }
}
