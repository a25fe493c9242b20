/*
 * Serializable wrapper for one nullable ContentData, which must itself be Serializable when
 * non-null.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class PostData(
    val postText: ContentData?
): Serializable
