/*
 * Serializable entry for a bottom "more" menu, holding display fields, a click callback and the
 * source of its game.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class BottomMoreFunction: Serializable {
    var id: String? = ""
    var icon: Int = 0
    var closeIconUrl : String? = ""
    var name: String? = ""
    var onclick: () -> Unit = {}
    var isOpen: Boolean = false//是否是开启状态，开启后icon颜色
    var showRedDot: Boolean = false
    var tipNum : Int = 0
    var url : String? = ""
    var makeSource : Int? = 0 //1：原生造句游戏， 2：H5造句游戏
    var itemPosition: Int = 0

    /**
     * True only when makeSource is exactly 2, so a null or 0 source is neither an H5 nor a native
     * game.
     */
    val isH5Game: Boolean
        get() = makeSource != null && makeSource== 2

    val isNativeGame: Boolean
        get() = makeSource != null && makeSource == 1

    //判断是否是海龟汤
    fun isTurtleSoup(): Boolean {
        return id == "400001"
    }
}
