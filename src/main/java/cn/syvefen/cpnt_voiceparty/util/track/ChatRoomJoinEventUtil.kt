/*
 * Records one recommended-room visit for analytics in shared object state. trackRecommendJoin
 * resets the counters, stamps the join time in epoch seconds and sends the join event.
 * updateUserNum then keeps only the first room size it receives. trackRecommendLeave sends the
 * join fields plus both sizes and both times, then ends the visit.
 */
package cn.syvefen.cpnt_voiceparty.util.track

import cn.syvefen.android.chatroom.bean.JoinRoomBean
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomIntentData

object ChatRoomJoinEventUtil {

    private var chatNumIn = 0
    /**
     * Set by the first updateUserNum call after a join so that later calls cannot change
     * chatNumIn; reset to false on each join.
     */
    private var isUpdateNum = false
    private var joinTime = 0
    private var joinMap: Map<String, Any?>? = null

    fun trackRecommendJoin(joinRoomBean: JoinRoomBean, data: RoomIntentData? = null) {
        isUpdateNum = false
        chatNumIn = 0
        joinTime = (System.currentTimeMillis() / 1000).toInt()
        joinMap = mapOf(
            "algExt" to data?.recExt,
            "roomid" to data?.roomId,
            "userID" to joinRoomBean.roomerModel?.userId,
            "fromtype" to data?.joinType,
            "overviewtype" to if(data?.joinMode == 2) 0 else 1
        )
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChat_Recommend_Join", joinMap)
    }

    fun trackRecommendLeave(driver: RingHouseDriver?) {
        // Without a prior join there is nothing to report, and because joinMap is cleared below, a
        // second leave call does nothing.
        if (joinMap == null) {
            return
        }
        val map = mutableMapOf<String, Any?>().apply {
            putAll(joinMap!!)
            put("chatNumIn", chatNumIn)
            put("join_time", joinTime)
            put("leave_time", System.currentTimeMillis() / 1000)
            // Null when the driver, its online user model or totalNum is missing.
            val chatNumOut: Int? =
                getRingHouseDriver(driver)?.getX(ProviderKey.KEY_ONLINE_USER_MODEL)?.totalNum
            put("chatNumOut", chatNumOut)
        }
        RingAnalyticsV2.getInstance().onEvent("exp", "GroupChat_Recommend_Leave", map)
        // Clearing joinMap ends the visit, so updateUserNum calls are ignored until the next join.
        joinMap = null
    }

    fun updateUserNum(number: Int?) {
        if (!isUpdateNum && joinMap != null) {
            // A null number is stored as 0 and still locks the value for the rest of the visit.
            chatNumIn = number ?: 0
            isUpdateNum = true
        }
    }

}
