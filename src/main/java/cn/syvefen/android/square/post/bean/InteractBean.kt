/*
 * Serializable page of posts with a last id and an end flag, where the defaults describe an empty
 * page.
 */
package cn.syvefen.android.square.post.bean

import java.io.Serializable

data class InteractBean(
    var postList: List<Post> = ArrayList(),
    var lastId: Long = 0,
    var isEnd: Boolean = false
) : Serializable
