/*
 * Serializable call-check result with nullable code, remaining time, description and coin.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

data class CallCheckData(
    val code: Int?,
    val remainTime: Int?,
    val desc: String? = "",
    var coin: String? = ""
) : Serializable
