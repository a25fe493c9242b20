/*
 * Data class of an optional avatar name and color, compared and copied by value.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

data class UserModel(
        var avatarName: String? = null,
        var avatarColor: String? = null) : Serializable
