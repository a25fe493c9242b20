package cn.syvefen.cpnt_voiceparty.ringhouse.data

/**
 * desc: 退出RingHouseDriver结果
 */
data class ExitResultModel(
    var params: ExitParamModel,
    var isSuccess: Boolean,
    var code: Int? = null,
    var message: String? = null
)
