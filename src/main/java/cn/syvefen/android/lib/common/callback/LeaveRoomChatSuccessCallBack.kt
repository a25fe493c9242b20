/*
 * Single-method callback interface; implementers receive leaveChatRoomSuccess, which carries no
 * arguments.
 */
package cn.syvefen.android.lib.common.callback

interface LeaveRoomChatSuccessCallBack {
    fun leaveChatRoomSuccess()
}
