/*
 * Single-method listener notified when leaving a chat room fails.
 */
package cn.syvefen.android.chatroom.callback

interface LeaveRoomChatFailedCallBack {
    /**
     * 退出失败
     */
    fun leaveChatRoomFailed()
}
