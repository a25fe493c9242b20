/*
 * Stateless singleton factory that builds a new RoomFunctionMoreItemAdapter on every call.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import cn.syvefen.cpnt_voiceparty.ui.chatroom.dialog.RoomFunctionMoreItemAdapter

private object MoreItemAdapterFactory : () -> RoomFunctionMoreItemAdapter {
    override fun invoke(): RoomFunctionMoreItemAdapter {
        return RoomFunctionMoreItemAdapter()
    }
}
