/*
 * Serializable result holding a required integer code and an optional message.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class RelieveStatusResult(
    val resultCode: Int,
    val resultMsg: String?
) : Serializable
