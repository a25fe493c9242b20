/*
 * Serializable ranked user entry; rank starts at 0, display fields nullable.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class RewardTopUser : Serializable {
    var rank = 0
    var avatarName: String? = null
    var avatarColor: String? = null
    var signature: String? = null
}
