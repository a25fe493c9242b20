/*
 * Callback for picking a user in the online-users dialog. It dismisses the dialog, then 100 ms
 * later sends the chosen user, which may be null, to the block as an at-user message.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.right

import android.os.Handler
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.OnlineUsersDialog
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage

internal class ShowOnlineUserDialogFunction(
    private val dialog: OnlineUsersDialog,
    private val block: UserListBlock
) : Function1<RoomUser?, Unit> {
    override fun invoke(user: RoomUser?) {
        dialog.dismiss()
        // A Handler built without arguments binds to the calling thread's Looper, so invoke must
        // run on a thread that has one.
        Handler().postDelayed({
            block.sendMessage(BlockMessage.MSG_AT_USER, user)
        }, 100)

    }
}
