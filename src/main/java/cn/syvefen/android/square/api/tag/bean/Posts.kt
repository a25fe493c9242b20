/*
 * Serializable holder for a list of posts, with refresh and activity data.
 */
package cn.syvefen.android.square.api.tag.bean

import androidx.annotation.Keep

import cn.syvefen.android.square.post.bean.Post

import java.io.Serializable
import java.util.ArrayList

@Keep
class Posts : Serializable {
    var posts: ArrayList<Post>? = null
    var refresh = false
    var recActivity: CircleActInfo? = null
    /**
     * Starts as an empty string rather than null.
     */
    var searchId: String? = ""
}
