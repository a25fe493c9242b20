/*
 * Holds a room's mode, flags and game ids as mutable fields, and derives the game-mode checks from
 * roomMode alone.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import java.io.Serializable

class RoomInfo : Serializable {
    var curModeOpen: Boolean = false
    var curModeStart: Boolean = false
    var roomMode: RoomMode = RoomMode.NORMAL
    var createClassifyCode: Int = 0
    var curGameId: String? = ""
    var curGameStartId: String? = ""
    var gameRoomId: String? = ""

    fun isH5GameMode() = roomMode == RoomMode.H5_GAME
    fun isNativeGameMode() = roomMode == RoomMode.NATIVE_GAME
    /**
     * True for either game mode; NORMAL, KTV, PK and AUCTION all give false.
     */
    fun isHFuncMode() = isH5GameMode() || isNativeGameMode()

}
