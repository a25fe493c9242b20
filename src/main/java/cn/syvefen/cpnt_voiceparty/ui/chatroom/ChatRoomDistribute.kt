package cn.syvefen.cpnt_voiceparty.ui.chatroom

/**
 * ChatRoomDistribute
 * 是否展示群超话tab
 * @param isOpen 是否打开群超话，默认为true打开，若不满足打开条件则关掉
 */
data class ChatRoomDistribute(var isOpen: Boolean = true)
