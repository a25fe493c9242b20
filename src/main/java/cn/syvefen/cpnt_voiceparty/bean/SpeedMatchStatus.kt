/*
 * Carries the round state of a speed match: round number, outer room, numeric phase and current
 * action. The companion holds the three phase values for status and three action name strings.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class SpeedMatchStatus : Serializable{
    var roundNo: String? = null
    var outerRoomType: String? = null
    var outerRoomId: String? = null
    /**
     * 开始-begin          1
     * 选人阶段             2
     * 结束阶段             3
     */
    var status: Int? =null
    var actionType: String? = null//当前阶段
    var roundExt: SpeedModeRoundModel? = null

    companion object {
        const val SPEED_MATCH_STATUS_BEGIN = 1  //"begin"   开始准备阶段
        const val SPEED_MATCH_STATUS_SELECT = 2 //"select"  选人阶段
        const val SPEED_MATCH_STATUS_END = 3 //"end"    结束阶段

        const val SPEED_MATCH_ACTION_PICK_GUEST = "pick_guest"
        const val SPEED_MATCH_ACTION_HAND_IN_HAND = "hand_in_hand"
        const val SPEED_MATCH_ACTION_MAKE_PAIR_END = "make_pair_end"

    }
}
