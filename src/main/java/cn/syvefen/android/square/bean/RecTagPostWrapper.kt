/*
 * Holds one Post reference, which is nullable and empty by default.
 */
package cn.syvefen.android.square.bean

import cn.syvefen.android.square.post.bean.Post

class RecTagPostWrapper {
    var post: Post? = null
}
