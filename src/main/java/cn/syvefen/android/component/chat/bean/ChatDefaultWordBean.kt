/*
 * Wraps a required, read-only list of default guide words in a Serializable data class.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class ChatDefaultWordBean(val chatGuideDefaultWordList: List<String>): Serializable
