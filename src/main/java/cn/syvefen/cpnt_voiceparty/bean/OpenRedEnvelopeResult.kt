/*
 * Serializable red-envelope opening result holding code, success flag, description and prize.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

data class OpenRedEnvelopeResult(
    var code: Int? = 0,
    var success: Boolean? = false,
    var desc: String? = null,
    var data: PrizeModel? = null
):Serializable
