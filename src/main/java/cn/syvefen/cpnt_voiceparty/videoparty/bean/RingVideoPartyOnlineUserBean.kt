/*
 * Serializable set of four nullable strings: an award URL, an avatar name and colors.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoPartyOnlineUserBean : Serializable {
    var awardUrl: String? = null
    var avatarName: String? = null
    var avatarColor: String? = null
    var borderColor: String? = null
}
