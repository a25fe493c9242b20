/*
 * Serializable medal data with nullable fields and defaults; medalType turns groupMedalType into a
 * string category.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

data class MedalModel(
        var groupMedalType: Int? = 0,
        var imgUrl: String? = "",
        var jumpUrl: String? = "",
        var bigImg: String? = "",
        var levelMedalFlag: Boolean? = false,
        var sendUserId: String? = "",
        var sortType: Int? = 3,
        var clickUserId: String? = "",
        var periodId: String? = null,
        var bizType: String? = null
) : Serializable {
    val medalType: String

        get() {
            // Only groupMedalType 59 gives "1"; any other value, null included, gives "2".
            val type = when (groupMedalType) {
                59 -> "1"
                else -> "2"
            }
            return type
        }
}
