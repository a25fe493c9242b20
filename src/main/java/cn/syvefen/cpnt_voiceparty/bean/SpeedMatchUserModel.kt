/*
 * Describes a room user in the speed match flow, adding seat, review, gift and timing fields on
 * top of RoomUser. It also turns a seat type code into a Chinese seat label for display.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

/**
 * 速配流程，房间用户
 */
class SpeedMatchUserModel : RoomUser() {
    var seatNo = 0
    /**
     * Starts at SPEED_MATCH_SEAT_TYPE_NONE, which getSeatNameByType shows as 无座位 until a real seat
     * type is set.
     */
    var seatType = SPEED_MATCH_SEAT_TYPE_NONE
    /**
     * getSeatNameByType takes a tag of this kind, and it only looks at the tag for guest seats.
     */
    var seatTag: String? = null // 详见 IfYouSeatTagEnum
    var top = 0 // 置顶位
    var seatStatus = 0 //附近人广场 状态 0-啥也不做。 1-用户申请上麦的状态，2-是房间正在申请上麦的状态，只有点过前端才会切到这个状态。
    var reviewStatus: Long = 0     // 0 待审核，1 允许（绿色），2 拒绝(灰色沉底)
    var gender = 0 // 1-M;2-W
    var giveGiftAmount: Long? = null
    var acceptGiftAmount: String? = null
    var acceptGiftAmountStr: String? = null
    var applyTime: Long = 0
    var reviewTime: Long = 0
    var updateTime: Long = 0

    companion object {
        const val SPEED_MATCH_SEAT_TYPE_NONE = 0 //无麦位
        const val SPEED_MATCH_SEAT_TYPE_OWNER = 1 //房主麦位(S位)
        const val SPEED_MATCH_SEAT_TYPE_HOST = 2  //主持麦位(H位)
        const val SPEED_MATCH_SEAT_TYPE_GUEST = 3 //嘉宾麦位(1-4位、VIP1、VIP2轮流切换）
        const val SPEED_MATCH_SEAT_TYPE_SEEKER = 4 //冲人麦位(X位)
        const val SPEED_MATCH_SEAT_TYPE_AUDIENCE = 5  //观众（不在麦上，所有未上麦用户）
        const val SPEED_MATCH_SEAT_TYPE_GUEST_APPLY = 6  //嘉宾申请上麦
        const val SPEED_MATCH_SEAT_TYPE_SEEKER_APPLY = 7  //冲人申请上麦
        const val SPEED_MATCH_SEAT_TYPE_GUEST_AND_SEEKER_APPLY = 8 // 嘉宾和冲人都申请上麦

        //VIP麦位
        const val SPEED_MATCH_SEAT_VIP_ONE = 3001  //vip嘉宾一号位
        const val SPEED_MATCH_SEAT_VIP_TWO = 3002  //vip嘉宾二号位

        //嘉宾麦位
        const val SPEED_MATCH_SEAT_THREE = 3003 //嘉宾3号位
        const val SPEED_MATCH_SEAT_FOUR = 3004 //嘉宾4号位

        const val SPEED_MATCH_SEAT_FIVE = 3005  //嘉宾5号位
        const val SPEED_MATCH_SEAT_SIX = 3006  //嘉宾6号位

        //冲人麦位
        const val SPEED_MATCH_SEAT_SEVEN = 3007 //冲人7号位

        const val SPEED_MATCH_SEAT_EIGHT = 3008 //冲人8号位

        /**
         * Example: type 3 with the VIP tag gives VIP嘉宾位, but with filterVip true it gives 嘉宾位.
         * Type 3 with the default NORMAL tag also gives 嘉宾位.
         */
        fun getSeatNameByType(
            seatType: Int,
            seatTag: String = IfYouSeatTagEnum.NORMAL.type,
            filterVip: Boolean = false
        ): String {
            // The apply types 6, 7 and 8 have no branch here, so they fall into else and read 无座位,
            // like any unknown code.
            return when (seatType) {
                SPEED_MATCH_SEAT_TYPE_NONE -> "无座位"
                SPEED_MATCH_SEAT_TYPE_OWNER -> "房主位"
                SPEED_MATCH_SEAT_TYPE_HOST -> "主持位"
                SPEED_MATCH_SEAT_TYPE_GUEST -> {
                    if (seatTag == IfYouSeatTagEnum.VIP.type && !filterVip) "VIP嘉宾位" else "嘉宾位"
                }
                SPEED_MATCH_SEAT_TYPE_SEEKER -> "冲人位"
                SPEED_MATCH_SEAT_TYPE_AUDIENCE -> "观众位"
                else -> "无座位"
            }
        }
    }
}
