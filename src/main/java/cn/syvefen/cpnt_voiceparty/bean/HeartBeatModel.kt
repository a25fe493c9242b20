/*
 * Holds one heart-beat round: the master, guest and presenter seats, the numbered common seats,
 * the stage and the pending choice. Every query finds a user by comparing userId across these
 * fields, and several default that id to DataCenter.getUserId() on each call. showChooseView
 * chains these lookups with stage and heartBeatChooseModel to decide whether the user may pick
 * now.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.ringhouse.vpLogI

import java.io.Serializable

class HeartBeatModel : Serializable{

    var stage: Int? = 0 //1是准备、2介绍、3点亮、4公示、5下轮、6官方认证
    var canOpenOfficial: Boolean? = null
    var firstRound: Boolean? = null
    var hasPublishCp: Boolean? = null
    var heartBeatChooseModel: HeartBeatChooseModel? = null
    var masterModel: HeartBeatUserModel? = null
    var guestModel: HeartBeatUserModel? = null
    var presenterModel: HeartBeatUserModel? = null
    var commonUserModelList: List<HeartBeatUserModel>? = null
    var officialModel: OfficialModel? = null


    /**
     * Searches only the common seats and returns -1 when the user is absent or the list is null,
     * otherwise the matched seatId, which may itself be null.
     */
    fun getSeatIdByOnCommonSeat(userId: String? = DataCenter.getUserId()): Int? {
        commonUserModelList?.forEach {
            if (it.userId == userId) {
                return it.seatId
            }
        }
        return -1
    }
    /**
     * Roles are checked in the order master, guest, presenter, so a user in two role fields gets
     * the first match. Anyone else gets their common seat number, or HEART_BEAT_SEAT_MALE (0) when
     * absent or when seatId is null; a user on common seat 3 gets 3.
     */
    fun getSeatIdByUserId(userId: String): Int {
        return when {
            masterModel?.userId == userId -> HEART_BEAT_SEAT_ROLE_OWNER
            guestModel?.userId == userId -> HEART_BEAT_SEAT_ROLE_GUEST
            presenterModel?.userId == userId -> HEART_BEAT_SEAT_ROLE_HOST
            else -> commonUserModelList?.firstOrNull { it.userId == userId }?.seatId ?: HEART_BEAT_SEAT_MALE
        }
    }

    /**
     * Master and presenter get the manager sight, guest and common-seat users get the player
     * sight, and everyone else gets the default.
     */
    fun getCurrentSight(userId: String): Int {
        return when {
            masterModel?.userId == userId -> HEART_BEAT_SIGHT_MANAGER
            guestModel?.userId == userId -> HEART_BEAT_SIGHT_PLAYER
            presenterModel?.userId == userId -> HEART_BEAT_SIGHT_MANAGER
            commonUserModelList?.any { it.userId == userId } == true -> HEART_BEAT_SIGHT_PLAYER
            else -> HEART_BEAT_SIGHT_DEFAULT
        }
    }

    fun isOnCommonSeat(userId: String? = DataCenter.getUserId()): Boolean {
        return when {
            commonUserModelList?.any { it.userId == userId } == true -> true
            else -> false
        }
    }

    fun isOnHostSeat(userId: String? = DataCenter.getUserId()): Boolean {
        // The null check keeps a null userId from matching an empty seat; isOnGuestSeat relies on
        // the same check.
        return if (presenterModel != null) {
            presenterModel?.userId == userId
        } else {
            false
        }
    }
    fun isOnGuestSeat(userId: String? = DataCenter.getUserId()): Boolean {
        return if (guestModel != null) {
            guestModel?.userId == userId
        } else {
            false
        }
    }

    /**
     * 是否开启心动模式，两个嘉宾以上就能点亮
     */
    fun canOpenHeartBeatMode(): Boolean {
        // A presenter is required, plus at least two players counting the guest; for example, a
        // presenter with no guest and one common seat gives false.
        return when {
            presenterModel == null -> {
                false
            }
            guestModel != null -> {
                (commonUserModelList?.size ?: 0) > 0
            }
            else -> {
                (commonUserModelList?.size ?: 0) > 1
            }
        }
    }

    /**
     * 是否已经进入点亮模式
     */
    fun isStartHeartBeatMode(): Boolean {
        return (stage ?: 0) > 0
    }

    fun canInviteUser(): Boolean {
        // A null stage counts as 0, so invites are allowed before stage 4
        // (HEART_BEAT_STATUS_PUBLIC).
        return (stage?: 0) < 4
    }

    /**
     * 是否显示选人View
     */
    fun showChooseView(): Boolean {
        // Branches are tried in order, and every early branch leaves canChoose false, so only the
        // else branch can return true.
        var canChoose = false
        val userId = DataCenter.getUserId()
        val currentSight = getCurrentSight(userId)
        when {
            currentSight == HEART_BEAT_SIGHT_DEFAULT -> {
                vpLogI(this,"HeartBeat","showChooseView false 麦下用户")
            }
            // This is the same player threshold as canOpenHeartBeatMode, without the presenter
            // check.
            guestModel == null && (commonUserModelList?.size ?: 0) < 2 -> {
                vpLogI(this,"HeartBeat","showChooseView false 嘉宾位没人或者心动位少于2人")
            }
            // The master passes the first branch as a manager, so this branch excludes them unless
            // they also sit on a common seat.
            isOnHostSeat() || (masterModel?.userId == DataCenter.getUserId() && !isOnCommonSeat()) -> {
                vpLogI(this,"HeartBeat","showChooseView false 在主持位或者不在心动位上的房主")
            }
            stage != 3 -> {
                vpLogI(this,"HeartBeat","showChooseView false  stage = $stage")
            }
            else -> {
                // With a choice record, only a seated player whose hasConfirm is exactly false may
                // choose, and null or true hides the view. Without a record, anyone reaching here
                // may choose.
                if (heartBeatChooseModel != null) {
                    if (isOnCommonSeat() || isOnGuestSeat()) {
                        if (heartBeatChooseModel?.hasConfirm != false) {
                            canChoose = false
                        } else {
                            canChoose = true
                        }
                    }
                } else {
                    canChoose = true
                }
            }
        }
        return canChoose
    }

    fun showOfficial(): Boolean {
        var showOfficial = false
        when {
            stage == HEART_BEAT_OFFICIAL -> {
                showOfficial = true
            }
            else -> {
                showOfficial = false
            }
        }
        return showOfficial
    }

    fun hasSelected(targetUserIdEcpt: String?): Boolean {
        // With no choice record, a null argument matches the null target, but the call still
        // returns false because hasConfirm is then null.
        return if(heartBeatChooseModel?.targetUserIdEcpt == targetUserIdEcpt){
            heartBeatChooseModel?.hasConfirm == false
        }else{
            false
        }
    }

    companion object{
        const val HEART_BEAT_SIGHT_MANAGER = 1
        const val HEART_BEAT_SIGHT_PLAYER = 2
        const val HEART_BEAT_SIGHT_DEFAULT = 3

        const val HEART_BEAT_STATUS_DEFAULT = 0
        const val HEART_BEAT_STATUS_PREPARE = 1
        const val HEART_BEAT_STATUS_INTRODUCE = 2
        const val HEART_BEAT_STATUS_CHOOSE = 3
        const val HEART_BEAT_STATUS_PUBLIC = 4
        const val HEART_BEAT_STATUS_NEXT_ROUND = 5

        const val HEART_BEAT_OFFICIAL = 6

        /**
         * These are the common seat numbers, and 0 is also the fallback in getSeatIdByUserId.
         */
        const val HEART_BEAT_SEAT_MALE = 0
        const val HEART_BEAT_SEAT_FEMALE = 1
        const val HEART_BEAT_SEAT_ONE = 1
        const val HEART_BEAT_SEAT_TWO = 2
        const val HEART_BEAT_SEAT_THREE = 3
        const val HEART_BEAT_SEAT_FOUR = 4
        const val HEART_BEAT_SEAT_FIVE = 5
        const val HEART_BEAT_SEAT_SIX = 6
        const val HEART_BEAT_SEAT_SEVEN = 7
        const val HEART_BEAT_SEAT_EIGHT = 8

        /**
         * Role codes start at 1001, so they never overlap the seat numbers 0 to 8.
         */
        const val HEART_BEAT_SEAT_ROLE_OWNER = 1001 //房主
        const val HEART_BEAT_SEAT_ROLE_HOST = 1002 //主持
        const val HEART_BEAT_SEAT_ROLE_GUEST = 1003 //嘉宾
    }
}
