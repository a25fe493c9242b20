/*
 * Holds one user's settlement data as a Java-serializable object; the strings and both reward
 * lists start as null until assigned.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class SettleInfo :Serializable{
    var avatarColor: String? = null
    var signature: String? = null
    var hasJoin: Boolean = false
    var userIdEcpt: String? = null
    var consumeLevel: Int = 0
    var avatarName: String? = null
    var status: Int = 0
     var pkWinReward:Int = 0 //酬劳币
     var cardUrl:String? = null
     var commodityUrl: String? = null
     var cardId: Long = 0
     var seatNo: Int = 0
     /**
      * Both lists stay null, not empty, until set, so readers must null-check before iterating.
      */
     var rewardInfoList:List<RewardInfo>? = null
     var rewardTopList:List<RewardTopUser>? = null
 }
