/*
 * Serializable rank entry pairing a user id with a rank that defaults to -1.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class OnlineRankModel : Serializable {

    var userId: String? = null
    var rank: Int = -1
}
