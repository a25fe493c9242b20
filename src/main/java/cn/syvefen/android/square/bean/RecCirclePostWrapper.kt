/*
 * Wraps a single Post, which stays null until it is assigned.
 */
package cn.syvefen.android.square.bean

import cn.syvefen.android.square.post.bean.Post

class RecCirclePostWrapper {
    var post: Post? = null
}
