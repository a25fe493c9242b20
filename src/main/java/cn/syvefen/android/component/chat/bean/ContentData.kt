/*
 * Serializable wrapper around a single non-null content string.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class ContentData(val content: String) : Serializable
