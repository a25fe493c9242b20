/*
 * Serializable recharge tier holding its order, a nullable lower threshold, prize list, prize
 * total price and description.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable
import java.util.ArrayList

class GiftPurchaseRechargeGearModel : Serializable{
    var order:Int = 0
    var rechargeThresholdLower:Int? = null
    var prizeList:ArrayList<GiftPurchaseRechargePrizeModel>? = null
    var prizeTotalPrice:Int? = null
    var desc:String? = null
}
