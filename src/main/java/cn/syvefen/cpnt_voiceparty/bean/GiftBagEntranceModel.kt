/*
 * Serializable pair of integer flags: isPurchase defaults to 1 and hitLimitGiftBag to 0.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class GiftBagEntranceModel : Serializable {
    var isPurchase = 1
    var hitLimitGiftBag //是否中杯 0,中杯， 1 ，未中杯
            = 0
}
