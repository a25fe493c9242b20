/*
 * Serializable result of fetching a luck bag: a success flag or an error message, plus the bag's
 * details, price and level.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class FetchLuckBagResultModel : Serializable {
    var luckyBagId : String? = null
    var ownerId : String? = null
    var success = false
    var errorMsg : String? = null
    var luckyBagName : String? = null
    var luckyBagUrl : String? = null
    var luckyBagPrice = 0
    var luckyBagCount : String? = null
    var luckyLevel =0
}
