package cn.syvefen.android.square.event

import cn.syvefen.android.square.post.bean.Post

/**
 * 关注用户变更
 */
data class FollowEvent(
    /**
     * 是否关注
     */
    val follow: Boolean,
    /**
     * 关注用户ID
     */
    val userIdEcpt: String?,
    /**
     * 帖子
     */
    val post: Post?
)
