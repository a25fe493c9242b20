/*
 * One avatar entry in a ranking bar's avatarList, with its subscript text.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoPartyRankBarUserBean : Serializable {
    var avatarName: String? = null
    var avatarColor: String? = null
    var subscript: String? = null
}
