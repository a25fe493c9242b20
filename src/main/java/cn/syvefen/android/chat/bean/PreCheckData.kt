/*
 * Serializable data pair: a nullable code and a description defaulting to empty.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

data class PreCheckData(
    val code: Int?,
    val desc: String? = ""): Serializable
