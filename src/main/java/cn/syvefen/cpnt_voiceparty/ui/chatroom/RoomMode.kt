/*
 * Lists the room modes; RoomInfo treats only H5_GAME and NATIVE_GAME as game modes.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

/**
 * 房间模式
 *
 * 普通房间模式/KTV模式/PK模式/拍卖模式
 */
enum class RoomMode {
    NORMAL, KTV, PK, AUCTION,
    H5_GAME, NATIVE_GAME
}
