/*
 * Serializable explore result: a nullable post list and a search id.
 */
package cn.syvefen.android.square.bean

import cn.syvefen.android.square.post.bean.Post
import java.io.Serializable

class PositionExploreResponse : Serializable {
    var posts: List<Post>? = null
    var searchId: String? = ""
}
