/*
 * Serializable ranking-bar data: a name, an icon, a jump link, start and end colors, plus a
 * nullable list of user avatar entries.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable
import java.util.ArrayList

class RingVideoPartyRankBarBean : Serializable {
    var barName: String? = null
    var iconUrl: String? = null
    var avatarList: ArrayList<RingVideoPartyRankBarUserBean>? = null
    var jumpUrl: String? = null
    var colorEnd: String? = null
    var colorStart: String? = null
}
