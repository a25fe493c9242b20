/*
 * Holds a UserUsageBean and the list fragment as a (Boolean) -> Unit callback that either joins
 * the bean's room by its id string or calls the fragment's refreshOrJoinRoom.
 */
package cn.syvefen.cpnt_voiceparty

import cn.syvefen.android.chatroom.bean.UserUsageBean
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter

internal class ChatRoomListFragmentJoinRoomLambda(
    private val bean: UserUsageBean,
    private val fragment: ChatRoomListFragment
) : (Boolean) -> Unit {

    override fun invoke(res: Boolean) {
        //为true时加入使用记录中的房间，否则刷新或加入房间
        if (res == true) {
            ChatRoomRouter.joinRoom(bean.roomId.toString())
        } else {
            fragment.refreshOrJoinRoom()
        }
    }
}
