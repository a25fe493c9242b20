/*
 * Serializable member list with a cursor string that starts empty, never null.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoPartyOnlineUserModel : Serializable {
    var pageCursor: String = ""
    var memberList: MutableList<RingVideoPartyUserInfoModel>? = null
}
