/*
 * Groups four string labels for who may comment on a post. SOURCE retention drops the annotation
 * at compile time.
 */
package cn.syvefen.android.square.base

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class PostCommentAuthority {
    companion object {
        const val POST_COMMENT_AUTHORITY_ALL = "所有人可评"
        const val POST_COMMENT_AUTHORITY_FANS = "关注我的人可评"
        const val POST_COMMENT_AUTHORITY_FOLLOW = "我关注的人可评"
        const val POST_COMMENT_AUTHORITY_NONE = "所有人都不可评论"
    }
}
