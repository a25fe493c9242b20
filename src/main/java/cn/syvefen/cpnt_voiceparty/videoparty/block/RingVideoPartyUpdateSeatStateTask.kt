/*
 * Background task that applies one user's seat change to the video block's adapter list. A user
 * with a seat number is compared with whoever fills that slot to choose between leaving the seat,
 * switching occupants or refreshing. A user without a seat number goes to the block's full-list
 * update.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.block

import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.lib.executors.run.task.MateRunnable

/**
 * 更新座位状态
 */
class RingVideoPartyUpdateSeatStateTask(
    private val userInfoModel: RingVideoPartyUserInfoModel?,
    private val videoBlock: RingVideoPartyVideoBlock
) : MateRunnable("refreshAdapter") {
    override fun execute() {
        userInfoModel?.let {
            val seatNo = it.seatNo
            if (seatNo != null) {
                // Negative or out-of-range seat numbers are dropped without action, e.g. seatNo 4
                // with 4 items does nothing.
                if (seatNo >= 0 && videoBlock.videoAdapter.data.size > seatNo) {
                    //上麦动作
                    val curSeatUser = videoBlock.videoAdapter.data[seatNo]
                    //要上麦的人
                    val targetUser =  it
                    if (targetUser.userId.isNullOrBlank()) {
                        //下麦
                        videoBlock.removeOfflineStatus(curSeatUser.userId)
                        // Clearing seatNo marks the target as off-seat before notifyData receives
                        // it.
                        targetUser.seatNo = null
                        videoBlock.notifyData(curSeatUser, targetUser,seatNo)
                    } else  {
                        // A different non-blank user already holds the slot, so the block searches
                        // the whole list instead of overwriting this one slot.
                        if (curSeatUser.userId.isNullOrBlank().not() && curSeatUser.userId != targetUser.userId) {
                            //换人
                            videoBlock.foreachUpdateSeatState(targetUser)
                        } else {
                            //空座上麦或同一用户，刷新
                            videoBlock.notifyData(curSeatUser, targetUser,seatNo)
                        }
                    }
                }
            } else {
                videoBlock.foreachUpdateSeatState(it)
            }
        }
    }
}
