/*
 * Serializable avatar summary; isMyCreateAvatar is true only when resType is 2, a custom avatar.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class SimpleAvatarInfo : Serializable {

    // 1-mbox形象,2-自定义形象
    var resType: Int = 0

    var avatarId: Long = -1

    var avatarUrl: String? = ""

    fun isMyCreateAvatar(): Boolean {
        return resType == 2
    }
}
