/*
 * Serializable page of emoji strings with paging counters; list may be null.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable
import java.util.ArrayList

data class EmojiDataSetBean(
        val total: Int,
        val num: Int,
        val hasNextPage: Boolean,
        val pageSize: Int,
        val list:ArrayList<String>?

):Serializable
