/*
 * Holds a post's share, like, comment and collect counts, the viewer's liked and collected state,
 * and switches for what is displayed.
 */
package cn.melvono.lib.ring_entity

import java.io.Serializable

/**
 * Every field has a default, so it can be built with no arguments and changed later.
 */
data class PostActionInfo(
    var showShare: Boolean = true,
    var shareCount: Long = 0,
    var likeCount: Long = 0,
    var commentCount: Long = 0,
    var collectCount: Long = 0,
    var isLiked: Boolean = false,
    var isCollected: Boolean = false,
    var showCollect: Boolean = true,
    var showExposure: Boolean = false,
    var showLevel: Boolean = false,
    var isPrivate: Boolean = false,
    var exposureText: String? = null,
): Serializable
