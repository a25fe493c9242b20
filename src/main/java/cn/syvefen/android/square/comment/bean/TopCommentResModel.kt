/*
 * Wraps one nullable count, topNum, as a Serializable value.
 */
package cn.syvefen.android.square.comment.bean

import java.io.Serializable

data class TopCommentResModel(
        var topNum: Int?
): Serializable
