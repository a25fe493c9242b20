package cn.syvefen.cpnt_voiceparty.ui.chatroom

/**
 * 入房切面参数
 */
data class JoinRoomAspectParams(val intentData: RoomIntentData)
