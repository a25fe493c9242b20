/*
 * Groups a user's base info, level info and gift data with follow and reminded flags, both false
 * by default.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoPartyUserCardInfoModel : Serializable{
    var userBaseInfo: RingVideoPartyUserInfoModel? = null
    var levelInfo: RingVideoPartyMedalInfoBean? = null
    var commercialAttr: RingVideoPartyUserCardCommercialModel? = null
    var isFollow: Boolean = false
    var reminded: Boolean = false
}
