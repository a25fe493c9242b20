/*
 * Serializable holder of an avatar name and color, both starting null.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class UserInfoModel : Serializable {
    var avatarName: String? = null
    var avatarColor: String? = null
}
