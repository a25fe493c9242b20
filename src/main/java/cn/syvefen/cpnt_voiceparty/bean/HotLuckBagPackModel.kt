/*
 * Serializable pack of flow-card models and hot-score totals; helpers turn raw fields into
 * booleans, and companion constants name buy types.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable
import java.util.ArrayList

class HotLuckBagPackModel : Serializable {
    //可否再次购买流量卡的时间间隔
    var nextBuyIntervalTime: Long = 0
    //列表
    var flowCardModelList: ArrayList<HotLuckBagModel>? = null
    //用户id
    var userIdEcpt: String? = null
    //是否是当天首次购买
    var firstBuy: Boolean? = null
    //昨日热度
    var yesterdayHotScore = 0
    //今日热度
    var todayHotScore = 0
    //今日消耗热度
    var todayUseHotScore = 0
    //历史热度总值
    var totalHotScore = 0

    /**
     * True only when the interval is exactly 0; any other value, even negative, blocks buying.
     */
    fun canBuyFlowCard(): Boolean {
        return nextBuyIntervalTime == 0L
    }

    /**
     * A null firstBuy counts as false.
     */
    fun isFirstBuy(): Boolean {
        return firstBuy ?: false
    }

    companion object {
        const val BUY_RESULT_NO_MORE_RING_COIN = 170L
        // 使用热值
        const val BUY_TYPE_HOT_VALUE = 1
        // 使用戒指币
        const val BUY_TYPE_RING_COIN = 2
    }
}
