/*
 * Serializable wrapper holding one user entry and a mutable list of entries, all nullable.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoPartyOnlineGiftUserModel : Serializable {
    var curUserGiftRankInfo: RingVideoPartyUserInfoModel? = null // 用户当前的礼物积分排行信息
    var userGiftRankInfos: MutableList<RingVideoPartyUserInfoModel>? = null // 用户礼物积分排行
}
