/*
 * Serializable state of a gift storm: grade, storm and giver ids, and remaining countdown.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.widget.giftRain.bean

import java.io.Serializable

class GiftStormBean : Serializable {
    var grade: Int = 0
    var giftStormId: String = "" //礼物暴雨ID
    var giveUserId: String = "" //暴雨赠送者ID
    var countDown: Long = 0  //暴风雨剩余的时间
}
