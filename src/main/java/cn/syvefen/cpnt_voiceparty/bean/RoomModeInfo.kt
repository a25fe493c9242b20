/*
 * Serializable room mode descriptor in which playType holds a string code and groupType an integer
 * code, both taken from the companion constants. The derived flags only compare these fields with
 * those constants. The vertical and horizontal lists are separate, so a type that is in neither,
 * such as PVP, speed match or null, leaves both flags false.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class RoomModeInfo : Serializable {
    /**
     * 房间所对应的更具体的模式，比如狼人杀，ktv，游戏厅
     */
    var playType: String? = PLAY_TYPE_DEFAULT

    /**
     * 房间所在的大类，比如，native ,h5
     */
    var groupType = 0

    /**
     * 房间关联的游戏id，比如狼人杀的id
     */
    var gameId: String? = ""

    /**
     * 房间关联的游戏信息 比如狼人杀的游戏信息
     */
    var gameInfo: Any? = null

    /**
     * 房间关联的游戏信息 比如狼人杀的游戏信息（string类型）
     */
    var gameInfoStr: String? = null
    var roomId: String? = ""

    /**
     * 是否为KTV类型。
     */
    val isKTV: Boolean
        get() = playType == PLAY_TYPE_KTV

    /**
     * 是否是竖屏模式。
     */
    val isVerticalMode: Boolean
        get() = (playType == PLAY_TYPE_DEFAULT || playType == PLAY_TYPE_PK || playType == PLAY_TYPE_AUCTION)
                || playType == PLAY_TYPE_GAME_TURTLE_SOUP

    /**
     * 是否是横屏模式。
     */
    val isHorizontalMode: Boolean
        get() = playType == PLAY_TYPE_KTV
                || playType == PLAY_TYPE_GAME_SPY
                || playType == PLAY_TYPE_HEART_BEAT
                || playType == PLAY_TYPE_GUESS_WORD

    fun showHorizontalUserList(): Boolean {
        // This is true for every other code, including null.
        return playType != PLAY_TYPE_SPEED_MATCH
    }

    /**
     * 是否为H5游戏类型。
     */
    val isH5Game: Boolean get() = groupType == GROUP_TYPE_H5

    companion object {
        /**
         * This is the default for playType, so a new instance reports vertical mode.
         */
        const val PLAY_TYPE_DEFAULT = "0"
        const val PLAY_TYPE_KTV = "1"
        const val PLAY_TYPE_PK = "2"
        const val PLAY_TYPE_AUCTION = "3"
        const val PLAY_TYPE_HEART_BEAT = "4" // 心动盲盒

        /**
         * 趣配对
         */
        const val PLAY_TYPE_SPEED_MATCH = "5"

        const val PLAY_TYPE_PVP = "6"

        //狼人杀
        const val PLAY_TYPE_GAME_SPY = "400002"

        //海龟汤
        const val PLAY_TYPE_GAME_TURTLE_SOUP = "400001"

        //心动官宣 猜词游戏
        const val PLAY_TYPE_GUESS_WORD = "400003"

        /**
         * groupType defaults to 0, which matches neither code, so isH5Game stays false until
         * groupType is set.
         */
        const val GROUP_TYPE_NATIVE = 1
        const val GROUP_TYPE_H5 = 2
    }
}
