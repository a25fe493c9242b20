/*
 * Binds a post and an optional coauthor to an item that can expose its View.
 */
package cn.quarolor.android.lib.publish.widget

import android.view.View

import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.bean.PostCoauthor

interface AudioLibItem {
    fun setData(post: Post?, coauthor: PostCoauthor?)

    /**
     * @return 内部就是一个view
     */
    fun getView(): View? {
        // Implementers that are not a View get null unless they override this.
        return if (this is View) this else null
    }
}
