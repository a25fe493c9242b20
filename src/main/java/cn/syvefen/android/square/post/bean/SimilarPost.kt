/*
 * Groups similar posts with their comments and a like flag; each comment entry holds an optional
 * regular list and an optional hot list.
 */
package cn.syvefen.android.square.post.bean

import cn.syvefen.android.square.comment.bean.CommentInfo
import java.io.Serializable

data class SimilarPost(
        var posts: List<Post>,
        var comments: List<Comment> = ArrayList(),
        var similarLike: Boolean
) : Serializable {
    data class Comment(
            var commentList: TypeComment? = null,
            var hotCommentList: TypeComment? = null
    ) : Serializable

    /**
     * A comment list plus the isHasAll flag, which is false by default.
     */
    data class TypeComment(
            var comments: List<CommentInfo> = ArrayList(),
            var isHasAll: Boolean = false
    ) : Serializable
}
