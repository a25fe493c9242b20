/*
 * Serializable tag with optional text content and an optional image URL.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class RelieveTagInfo(
    val content: String?,
    val imgUrl: String?
) : Serializable
