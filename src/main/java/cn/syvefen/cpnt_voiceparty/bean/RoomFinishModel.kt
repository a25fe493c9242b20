/*
 * Serializable summary of a finished room session: fans added, gifts, visitors, chat senders,
 * minutes, ring value, hot-room challenge texts and a notice text. Every field has a default, so
 * any field that is not set stays zero, false, null or empty.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class RoomFinishModel : Serializable {
    /**
     * 添加了多少个好友
     */
    var addFansCount = 0

    /**
     * 是否展示"再次挑战"
     */
    var canChanllengeAgain = false

    /**
     * 获取了多少戒指值
     */
    var giftRingValue: Long = 0


    /**
     * 收到多少礼物
     */
    var giftTotal = 0

    /**
     * 开黑时长（分钟）
     */
    var groupTimeMinute = 0

    /**
     * 爆款房 挑战状态描述
     */
    var hotChanllengeStatusDesc: String? = null

    /**
     * 爆款房 爆款值详情
     */
    var hotChanllengeValueDesc: String? = null

    /**
     * 进入房间人数
     */
    var roomerCount = 0


    /**
     * 参与公共文字聊天次数
     */
    var sendMsgRoomer = 0

    var myNoticeContent: String? = ""
}
