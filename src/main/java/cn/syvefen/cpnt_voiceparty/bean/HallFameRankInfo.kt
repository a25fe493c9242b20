/*
 * Serializable ranking with the current user's entry, the full user list and a mode string.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class HallFameRankInfo : Serializable {
    var curUserRankInfo: HallFameUserInfo? = null
    var userRankInfos: List<HallFameUserInfo>? = null
    var rankMode: String? = null
}
