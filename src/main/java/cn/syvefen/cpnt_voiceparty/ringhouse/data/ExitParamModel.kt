package cn.syvefen.cpnt_voiceparty.ringhouse.data

import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver

/**
 * desc: RingHouseDriver退出房间参数模型
 *
 */
data class ExitParamModel(
    var ringHouseDriver: RingHouseDriver? = null,
    var roomId: String? = null,
    var recPageId: String? = null
)
