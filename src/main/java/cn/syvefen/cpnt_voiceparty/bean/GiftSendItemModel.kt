/*
 * Serializable record of a sender's id, avatar name, background and total amount, which starts at
 * 0.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * 礼物排行元素
 */
class GiftSendItemModel : Serializable {
    var sendUserId: String? =null
    var avatarName: String?=null
    var sendUserTotalAmount: Int=0
    var background: String?=null

}
