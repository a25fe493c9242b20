/*
 * Serializable end-of-room summary: counters start at zero, the flag at false and the description
 * texts at null.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class RoomFinishModel : Serializable {
    var sendMsgRoomer = 0
    var addFansCount = 0
    var roomerCount = 0
    var groupTimeMinute = 0
    var giftTotal = 0
    var giftRingValue: Long = 0
    var canChanllengeAgain = false
    var hotChanllengeStatusDesc: String? = null
    var hotChanllengeValueDesc: String? = null
}
