/*
 * Describes one ranked user entry with rank, room, charm and follow data, and userStatus turns the
 * numeric status into a display label.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class HallFameUserInfo : Serializable {
    var rank: Int? = 0
    var status: Int? = 0
    var userInfo: SimpleUserInfo? = null
    var roomId: String? = null
    var charmValue: String? = null
    var settledTime: String? = null
    var rankMode: String? = null
    var follow: Boolean? = false

    val userStatus: String
        get() {
            // Statuses 1 and 2 each map to a fixed label, and a null or any other status gives an
            // empty string.
            return when (status) {
                1 -> {
                    "派对中"
                }
                2 -> {
                    "建群中"
                }
                else -> {
                    ""
                }
            }
        }
}
