/*
 * Holds one comment's data, with numeric fields defaulting to 0, flags to false and text to null,
 * and can link one nested comment of the same type through subCommentInfo.
 */
package cn.syvefen.android.square.comment.bean

/**
 * Every property has a default, so an instance can be built with no arguments; nesting ends
 * wherever subCommentInfo stays null.
 */
data class CommentNestedResModel(
    var authorIdEcpt: String? = null,
    var userIdEcpt: String? = null,
    var id: Long = 0,
    var ownerPostId: Long = 0,
    var content: String? = null,
    var replyToId: Long = 0,
    var rootCommentId: Long = 0,
    var liked: Boolean = false,
    var likes: Int = 0,
    var state: Int = 0,
    var authorAvatarName: String? = null,
    var authorAvatarColor: String? = null,
    var authorNickName: String? = null,
    var replyToNickName: String? = null,
    var authorId: Long = 0,
    var replyToUserId: Long = 0,
    var officialTag: Int = 0,
    var visibility: Int = 0,
    var superVIP: Boolean = false, // 超级vip
    var showSuperVIP: Boolean = false,
    var subCommentInfo: CommentNestedResModel? = null, // 子评论
    var subCommentCount: Int = 0  // 子评论数
)
