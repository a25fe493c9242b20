/*
 * Serializable message payload, keyed by qId, with optional text, link and image.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class RelieveNewMsgBean(
    val qId: String?,
    val content: String?,
    val linkText: String?,
    val linkUrl: String?,
    val imageUrl: String?
) : Serializable
