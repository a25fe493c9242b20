/*
 * Serializable gift-bag offer: its type, hit flag, description, an optional LimitTimeGiftModel
 * list, and prices defaulting to 3 and 200.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable
import java.util.ArrayList

class GiftPurchaseModel : Serializable {
    var giftBagType = 1
    var hitLimitGiftBag //是否中杯 0,中杯， 1 ，未中杯
            = 0
    var giftBagDesc = ""
    var giftInfoList: ArrayList<LimitTimeGiftModel>? = null
    var purchasePrice = 3
    var originalPrice = 200

}
