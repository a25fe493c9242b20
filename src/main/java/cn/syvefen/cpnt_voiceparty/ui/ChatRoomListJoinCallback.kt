/*
 * Callback whose boolean argument picks between joining the bean's room directly and letting the
 * list activity refresh or join.
 */
package cn.syvefen.cpnt_voiceparty.ui

import cn.syvefen.android.chatroom.bean.UserUsageBean
import cn.syvefen.cpnt_voiceparty.ui.chatroom.ChatRoomRouter

internal class ChatRoomListJoinCallback(private val userUsageBean: UserUsageBean, private val activity:ChatRoomListActivity) :
    Function1<Boolean, Unit> {

    /**
     * True joins the room from the captured bean; false passes control back to the activity.
     */
    override fun invoke(isClickLook: Boolean) {
        if (isClickLook) {
            ChatRoomRouter.joinRoom(userUsageBean.roomId.toString())
        } else {
            activity.refreshOrJoinRoom()
        }
    }

}
