/*
 * Serializable result of publishing a post, where every field may be null.
 */
package cn.syvefen.android.square.post.bean

import java.io.Serializable

data class PostSuccessBean(
    val newPostId: Long?,
    val locationStr: String?,
    val answerUrl: String?,
    var firstPost: Boolean?
) : Serializable
