/*
 * Three nullable values; topValue starts at 0, the others null.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoPartyUserExtInfo : Serializable {
    var avatarValue: Long? = null
    var topValue: Int? = 0
    var timestamp: Long? = null
}
