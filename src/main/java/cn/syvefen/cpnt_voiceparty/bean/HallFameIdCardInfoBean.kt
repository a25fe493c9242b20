/*
 * Serializable card data for one hall-of-fame user. It holds the id, signature and medal list,
 * plus values such as charm, rank and settle time, which are all kept as nullable strings.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class HallFameIdCardInfoBean : Serializable {
    var userId: String? = null
    var signature: String? = null
    var groupMedalModels:List<MedalModel>? = null
    var charmValue :String? = null
    var avatarColor :String? = null
    var avatarName :String? = null
    var backgroundImg :String? = null
    var rankMode :String? =null
    var settledTime :String? = null
    var rank :String? = null
    var cardType :String? = null
}
