/*
 * Immutable serializable preview record whose fields all must be supplied at construction.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class ReEntrancePreview(
    val title: String,
    val subTitle: String,
    val dateTime: Long,
    val redDot: Boolean
) : Serializable
