/*
 * Bundles a post id, comment id and top type as a Parcelable request, each field nullable.
 */
package cn.syvefen.android.square.comment.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CommentMakeTopReq(
    var postId: Long?,
    var commentId: Long?,
    var topType: Int?
): Parcelable
