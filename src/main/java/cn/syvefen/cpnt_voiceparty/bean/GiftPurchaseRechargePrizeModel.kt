/*
 * Serializable prize entry in a recharge tier; every field is nullable and starts null except
 * isSelect, a non-null flag that starts false.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class GiftPurchaseRechargePrizeModel : Serializable{
    var type:Int? = null
    var id:String? = null
    var pic:String? = null
    var name:String? = null
    var bagValidity:Int? = null
    var sendDay:Int? = null
    var sendAmount:Int? = null
    var instruction:String? = null
    var isSelect = false
    var cornerMark:String? = null
}
