/*
 * Immutable serializable pair of an optional text and a required flag.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class RealFakeDesc(
    val decs: String?, val real: Boolean
): Serializable
