package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * @Description: 传送结果
 */
data class TransmitResult (
    var success: Boolean? = false,
    var redId: String? = null,
    var desc: String? = null
): Serializable
