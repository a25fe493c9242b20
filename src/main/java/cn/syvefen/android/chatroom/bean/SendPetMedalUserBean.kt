/*
 * Serializable data class for one user; all eight properties have defaults and feed generated
 * equality and copy.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

data class SendPetMedalUserBean(
    var userId: String? = "",
    var nickName: String? = "",
    var avatarName: String? = "",
    var avatarColor: String? = "",
    var roomId: String? = "",
    var isManager: Boolean? = false,
    var hasSend: Boolean? = false,
    var isOwner: Boolean? = false
):Serializable
