/*
 * Serializable cover data for one hall-of-fame ranking. It holds image and button URLs, a color
 * string, the period bounds as strings, and the top-ranked user's info.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class HallFameCoverInfo : Serializable {
    var cardUrl: String? = null
    var number: String? = null
    var backgroundColor: String? = null
    var mainBackgroundUrl: String? = null
    var belowCardUrl: String? = null
    var gloryButtonUrl: String? = null
    var awardButtonUrl: String? = null
    var periodBegin: String? = null
    var periodEnd: String? = null
    var topOneRankInfo: HallFameUserInfo? = null
    var rankName: String? = null
    var joinButtonUrl: String? = null
    var rankMode: String? =null
    /**
     * Starts as an empty string, unlike the other string fields, which start as null.
     */
    var periodIdEcpt: String? = ""
    /**
     * Defaults to 1 instead of null.
     */
    var rankType: Int? = 1
}
