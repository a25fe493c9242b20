/*
 * Pairs a SpeedMatchData payload with a SpeedMatchStatus and answers seat and game questions from
 * the seat types in dataDTO. convertSpeedMatchModel merges a UserListResult into an existing model
 * in place. Its flag decides whether userList fills guestList, with the blackboard fields, or
 * rightUserList. The two list builders write speedMatchSeatId onto the rightUserList entries
 * themselves, so calling them changes those shared objects.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.quarolor.insight.log.core.SLogApi
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import java.io.Serializable

class SpeedMatchModel : Serializable {
    var dataDTO: SpeedMatchData? = null
    var statusDTO: SpeedMatchStatus? = null

    /**
     * 是否在座位上 这个"on"是 "在座位上" 的意思
     */
    fun isOnSeat(): Boolean {
        // A missing dataDTO, mySeat or seatType all fall through to false.
        val seatType = dataDTO?.mySeat?.seatType
        if (seatType != null) {
            return seatType == 1 || seatType == 2 || seatType == 3 || seatType == 4
        }
        return false
    }

    /**
     * 游戏是否可以开始
     */
    fun canStartGame(): Boolean {
        SLogApi.iOnlyPrint("speedMatch", "guestSize: ${dataDTO?.guestSize} seekerApplySize : ${dataDTO?.seekerApplySize}")
        // Null counts are read as 0, so guestSize 2 with seekerApplySize null returns false.
        return (dataDTO?.guestSize ?: 0) >= 1 && (dataDTO?.seekerApplySize ?: 0) >= 1
    }

    /**
     * Checks for a seatType 4 entry in rightUserList, not the seekerApplySize count.
     */
    fun hasSeekerApplySize(): Boolean {
        return getSeekerModel() != null
    }

    fun hasQuestSize(): Boolean {
        // Reads seekerApplySize, with null as 0; it is true from 1 upward.
        val seekerApplySize = dataDTO?.seekerApplySize
        val size = seekerApplySize ?: 0
        return size >= 1
    }

    /**
     * 从rightUserList中查找
     */
    fun getHostModel(): SpeedMatchUserModel? {
        // The return inside the inline forEach exits the method, so the first seatType 2 entry
        // wins and later ones are ignored.
        dataDTO?.rightUserList?.forEach {
            if (it.seatType == 2) {
                return it
            }
        }
        return null
    }

    /**
     * 从rightUserList中查找
     */
    fun getSeekerModel(): SpeedMatchUserModel? {
        dataDTO?.rightUserList?.forEach {
            if (it.seatType == 4) {
                return it
            }
        }
        return null
    }

    companion object {
        const val REQUEST_TYPE_MAIN_PANEL = 1

        const val REQUEST_TYPE_USER_LIST_DATA = 2

        const val REQUEST_TYPE_MAIN_AND_USER_LIST_DATA = 3

        /**
         * 把userListResult的数据合并到speedMatchModel中
         */
        fun convertSpeedMatchModel(speedMatchModel: SpeedMatchModel?, userListResult: UserListResult?, loadMainPanelData: Boolean = true): SpeedMatchModel? {
            //更新接口返回的全量的 status 信息（status信息有动态的）
            if (userListResult?.statusDTO != null && speedMatchModel != null) {
                // A result without statusDTO keeps the model's previous status.
                speedMatchModel.statusDTO = userListResult.statusDTO
            }
            // With a null model or dataDTO nothing is merged and the argument is returned
            // unchanged; otherwise the same instance is returned, not a copy.
            if (speedMatchModel?.dataDTO != null) {
                if (loadMainPanelData) {
                    // Assignments take the result's values even when null, so
                    // convertSpeedMatchModel(model, null) clears guestList, mySeat, the sizes and
                    // blackboardSwitch.
                    speedMatchModel.dataDTO?.guestList = userListResult?.userList
                    speedMatchModel.dataDTO?.blackboardManager = userListResult?.blackboardManager
                    speedMatchModel.dataDTO?.blackboardSwitch = userListResult?.blackboardSwitch
                } else {
                    speedMatchModel.dataDTO?.rightUserList = userListResult?.userList
                }
                speedMatchModel.dataDTO?.mySeat = userListResult?.mySeat
                speedMatchModel.dataDTO?.guestSize = userListResult?.guestSize
                speedMatchModel.dataDTO?.guestApplySize = userListResult?.guestApplySize
                speedMatchModel.dataDTO?.totalNum = userListResult?.totalNum
            }
            return speedMatchModel
        }

    }

    fun getAdvanceUserList(): ArrayList<RoomUser> {
        val advancedSeekerList = java.util.ArrayList<RoomUser>()
        dataDTO?.rightUserList?.forEach { user ->
            if (user.primeSeatType == 10) {//是前置用户
                if (user.seatType != 7 && user.seatType != 1 && user.seatType != 2 && user.seatType != 4) {
                    user.speedMatchSeatId = user.seatType
                    advancedSeekerList.add(user)
                }
            }
        }
        return advancedSeekerList
    }

    /**
     * 这个返回的嘉宾，是一个集合，普通用户跟prime嘉宾还是一样的列表
     */
    fun getGuestAndNormal(): ArrayList<RoomUser> {
        val guestNormalList = ArrayList<RoomUser>()
        dataDTO?.rightUserList?.forEach { user ->
            if (user.seatType != 1 && user.seatType != 2 && user.seatType != 4) {
                // && binds before ||, so this reads (prime 10 and seat 7) or not prime 10. A prime
                // user in seat 3 goes only to getAdvanceUserList, so the two lists never overlap
                // and together cover every entry outside seats 1, 2 and 4.
                if (user.primeSeatType == 10 && user.seatType == 7 || user.primeSeatType != 10) {//前置用户坐在嘉宾麦位上/或非前置用户
                    user.speedMatchSeatId = user.seatType
                    guestNormalList.add(user)
                }
            }
        }
        return guestNormalList
    }
}
