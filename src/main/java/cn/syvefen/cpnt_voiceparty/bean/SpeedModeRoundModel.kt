/*
 * Records the owner's and host's seat picks for one round.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * 某一期/轮 选人比赛记录
 */
class SpeedModeRoundModel :Serializable{
    var ownerPickSeat: PickSeatModel? = null
    var hostPickSeat: PickSeatModel? = null

}
