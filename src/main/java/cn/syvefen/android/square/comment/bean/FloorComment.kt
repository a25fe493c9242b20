/*
 * Pairs an optional current comment with a list of comments, both defaulted.
 */
package cn.syvefen.android.square.comment.bean

import java.io.Serializable

data class FloorComment(
    var currentComment: CommentInfo? = null,
    var comments: List<CommentInfo> = ArrayList(),
) : Serializable
