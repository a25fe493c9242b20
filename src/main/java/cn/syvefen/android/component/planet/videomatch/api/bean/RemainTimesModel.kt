package cn.syvefen.android.component.planet.videomatch.api.bean

import java.io.Serializable

/**
 * Serializable so it can be passed in a Bundle or Intent; originalPrice and priceIconContent may
 * be absent.
 */
data class RemainTimesModel(
    val remainSpeedCards: Int, // 剩余急速卡数量
    val remainTimes: Int, // 剩余的次数
    val benefitStatus: Int, // 权益状态
    val remainBenefitCallSpeedCards: Int, // 剩余急速特权次数
    val speedFollowPrice: Int, // 急速卡价格
    val buyTimesPrice: Int, // 单次购买价格
    val todayTimes: Int, // 今日次数
    val packetTimes: Int, // 单独购买次数
    val benefitTimes: Int, // 特权包次数
    val sumTimes: Int, // 今日次数总数
    val callOpportunityToday: Int, // 每天基础免费次数
    val price: Int, // 单次购买价格
    val originalPrice: Int?, // 原价
    val priceIconContent: String?, // 标签内容
) : Serializable
