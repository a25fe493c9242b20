/*
 * Sends reach strategy analytics events. Each event carries a map with the strategy id and
 * position code, and either value may be null.
 */
package cn.syvefen.android.utils

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import kotlin.jvm.JvmStatic

object SceneTrackUtils {
    /**
     * 触达策略位置曝光埋点
     * @param id 触达策略 id
     * @param positionDetailCode 对应的场景Code
     */
    @JvmStatic
    fun track_Reach_Strategy_Position_Expose(id: Int?,positionDetailCode:String?) {
        val map: MutableMap<String, Any?> = HashMap()
        map["positionDetailCode"] = positionDetailCode
        map["reach_strategy_id"] = id
        // Exposure events use the "exp" type.
        RingAnalyticsV2.getInstance().onEvent("exp", "Reach_Strategy_Position_Expose", map)
    }

    /**
     * 触达策略位置点击埋点
     * @param id 触达策略 id
     * @param positionDetailCode 对应的场景Code
     */
    @JvmStatic
    fun track_Reach_Strategy_Position_Click(id: Int?,positionDetailCode: String?) {
        val map: MutableMap<String, Any?> = HashMap()
        map["positionDetailCode"] = positionDetailCode
        map["reach_strategy_id"] = id
        // Click events use the "clk" type. The map has the same two keys as the exposure event.
        RingAnalyticsV2.getInstance().onEvent("clk", "Reach_Strategy_Position_Click", map)
    }
}
