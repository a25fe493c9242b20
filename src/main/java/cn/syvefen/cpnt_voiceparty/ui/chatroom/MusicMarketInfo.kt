/*
 * Serializable holder of song, avatar and signature text plus a role list; state defaults to the
 * string "2".
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import java.io.Serializable

data class MusicMarketInfo(
    var avatarName: String? = null,
    var avatarColor: String? = null,
    var songName: String? = null,
    var signature: String? = null,
    var state: String? = "2",
    var currentUserRoleList: List<String>? = null
) : Serializable
