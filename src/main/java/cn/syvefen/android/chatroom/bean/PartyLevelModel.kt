/*
 * Serializable party level with nullable level, icon and card link.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

data class PartyLevelModel(
    var level: Int? = null,
    var icon: String? = null,
    var jumpPartyCardUrl: String? = null
) : Serializable {
}
