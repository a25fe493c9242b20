/*
 * Gift list with total count and total amount, all nullable and initially null.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoPartyUserCardCommercialModel : Serializable {
    var giftBOList: ArrayList<RingVideoPartyGiftUserBean>? = null
    var giftTotalCount: Int? = null
    var giftTotalAmount: Int? = null
}
