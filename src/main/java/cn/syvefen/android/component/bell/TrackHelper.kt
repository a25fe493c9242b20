/*
 * Reports click events to RingAnalyticsV2, each under the "clk" type with its own event name and a
 * freshly built parameter map. The two home-page events tag the user's membership tier read from
 * DataCenter, while the two message events carry a post id. The object keeps no state, so the
 * calls can come in any order.
 */
package cn.syvefen.android.component.bell

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.isNotEmpty

import java.util.HashMap

object TrackHelper {

    /**
     * 主页个人主页_点赞回访
     */
    fun trackClickHomeTAMain_LikeReturnVisit(likeBack: Int) {
        val sendMap: MutableMap<String, Any?> = HashMap()
        // Tier is 1 for VIP, otherwise 2 when a fly package is held, otherwise 0; a VIP who also
        // holds the package still reports 1.
        sendMap["Member"] = if (DataCenter.getVIP()) {
            1
        } else if (DataCenter.getHasFlyPackage()) {
            2
        } else {
            0
        }
        sendMap["LikeBack"] = likeBack
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_LikeReturnVisit", sendMap)
    }

    /**
     * 个人主页_我点赞超聊付费
     */
    fun trackClickHomeTAMain_LikeSuperPay() {
        val sendMap: MutableMap<String, Any?> = HashMap()
        sendMap["Member"] = if (DataCenter.getVIP()) {
            1
        } else if (DataCenter.getHasFlyPackage()) {
            2
        } else {
            0
        }
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_LikeSuperPay", sendMap)
    }

    /**
     * 我的消息_长按
     *
     * @param pId 动态id
     */
    fun trackClickMyMessage_LongPush(pId: String?) {
        val sendMap: MutableMap<String, Any?> = HashMap()
        // When isNotEmpty is false for pId, the fixed value "-100" is sent instead.
        sendMap["pId"] = if (pId.isNotEmpty()) pId else "-100"
        RingAnalyticsV2.getInstance().onEvent("clk", "MyMessage_LongPush", sendMap)
    }

    /**
     * 我的消息_不再通知
     *
     * @param pId 动态id
     */
    fun trackClickMyMessage_NoNotice(pId: String?) {
        val sendMap: MutableMap<String, Any?> = HashMap()
        sendMap["pId"] = if (pId.isNotEmpty()) pId else "-100"
        RingAnalyticsV2.getInstance().onEvent("clk", "MyMessage_NoNotice", sendMap)
    }
}
