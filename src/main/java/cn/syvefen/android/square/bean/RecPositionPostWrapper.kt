/*
 * Wraps one Post; the field is null until a caller sets it.
 */
package cn.syvefen.android.square.bean

import cn.syvefen.android.square.post.bean.Post

class RecPositionPostWrapper {
    var post: Post? = null
}
