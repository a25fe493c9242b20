/*
 * Immutable, Java-serializable id and text pair; both may be null, and equality compares both.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class SuperLikeInfoContentBean(
    val id: String?,
    val content: String?
) : Serializable
