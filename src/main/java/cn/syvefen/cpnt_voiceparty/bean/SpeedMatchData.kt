/*
 * Holds one snapshot of a speed-match room: applicant and seat counts, guestList and
 * rightUserList, the blackboard settings and the caller's own seat. The eligibility checks read
 * only mySeat's seatType. The role checks look up userIds in guestList or rightUserList, and the
 * sendGift methods combine those checks.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class SpeedMatchData : Serializable {
    var seekerApplySize: Int? = null
    var totalNum: Int? = null
    var seekerSize: Int? = null
    var guestList: ArrayList<SpeedMatchUserModel>? = null
    var guestSize: Int? = null

    var guestApplySize: Int? = null
    var blackboardManager: Long? = null
    var blackboardSwitch: Boolean? = false
    var mySeat: SpeedMatchUserModel? = null
    var rightUserList: ArrayList<SpeedMatchUserModel>? = null

    private fun isNormalGuest(): Boolean {
        // A null mySeat gives false here and in both apply checks, so a user with no seat data can
        // apply for neither seat.
        return mySeat != null && mySeat?.seatType == 0
    }

    // 是否有资格上麦嘉宾
    fun canApplyGuestSeat(): Boolean {
        return isNormalGuest() || mySeat?.seatType == 7
    }

    // 是否有资格上麦搭讪者
    fun canApplySeekerSeat(): Boolean {
        return isNormalGuest() || mySeat?.seatType == 6
    }

    // 有资格可以查看嘉宾列表
    fun canShowGuestList(): Boolean {
        return mySeat?.seatType == 6 || mySeat?.seatType == 8
    }

    // 是否有嘉宾列表里包含了userIDs
    fun haveGuest(userIds: List<String>): Boolean {
        for (userId in userIds) {
            // A null guestList or an empty userIds gives false; ids are checked in order and the
            // first one found returns true.
            if (guestList?.find { it.userId == userId } != null) {
                return true
            }
        }
        return false
    }

    // userIds是否包含主持人
    fun haveHost(userIds: List<String>): Boolean {
        for (userId in userIds) {
            // Host is recognised by the isManager flag of a rightUserList entry, not by seatType;
            // a null list counts as no match.
            if (rightUserList?.any { it.userId == userId && it.isManager } == true) {
                return true
            }
        }
        return false
    }

    // userIds是否包含房主
    fun haveOwner(userIds: List<String>): Boolean {
        for (userId in userIds) {
            if (rightUserList?.any { it.userId == userId && it.isOwner } == true) {
                return true
            }
        }
        return false
    }

    // 主持人和房主都在userIds列表
    fun sendGift4(userIds: List<String>): Boolean {
        // One user can satisfy both checks: userIds ["a"], where a is flagged both isOwner and
        // isManager, returns true.
        return haveOwner(userIds) && haveHost(userIds)
    }

    // 嘉宾和房主都在userId列表中
    fun sendGift5(userIds: List<String>): Boolean {
        return haveOwner(userIds) && haveGuest(userIds)
    }

    // 嘉宾和主持人都在userId列表中
    fun sendGift6(userIds: List<String>): Boolean {
        return haveHost(userIds) && haveGuest(userIds)
    }

    // 主持人, 房主和嘉宾都在userIds列表中
    fun sendGift7(userIds: List<String>): Boolean {
        return haveOwner(userIds) && haveHost(userIds) && haveGuest(userIds)
    }
}
