/*
 * Serializable entry: source string, show flag and gameId, defaulting to null, false, 0.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class KickPearSource : Serializable {

    //星球来源
    var source: String? = null

    //是否展示
    var show: Boolean = false

    //游戏id
    var gameId = 0

}
