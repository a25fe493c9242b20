/*
 * Serializable root holding rule text, a qualified-user flag that starts false, and the recharge
 * tier list.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable
import java.util.ArrayList

class GiftPurchaseRechargeModel : Serializable{
    var activityRule:String? = null
    var isQualifiedUser = false
    var firstRechargeGearList:ArrayList<GiftPurchaseRechargeGearModel>? = null
}
