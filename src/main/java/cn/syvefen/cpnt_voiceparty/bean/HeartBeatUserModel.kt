/*
 * Extends RoomUser with gender, the received gift amount, a selection flag and a seat id, and
 * seatId defaults to 1001, the value of HEART_BEAT_SEAT_ROLE_OWNER.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser

class HeartBeatUserModel : RoomUser() {
    var gender: Int = 0
    var acceptGiftAmount: String? = "0"
    var isSelected: Boolean? = null
    var seatId: Int? = 1001

    fun isMe(userId: String): Boolean {
        return this.userId == userId
    }
}
