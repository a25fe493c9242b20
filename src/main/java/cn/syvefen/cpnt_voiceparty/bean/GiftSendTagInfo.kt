/*
 * Serializable gift tag record: creation time as a Long, a gift count, and nullable strings that
 * start empty.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class GiftSendTagInfo : Serializable{

    var createTime = 0L
    var giftCount = 0
    var giftName: String? = ""
    var giftUrl: String? = ""
    var userName: String? = ""
    var avatarName: String? = ""
    var avatarColor: String? = ""
}
