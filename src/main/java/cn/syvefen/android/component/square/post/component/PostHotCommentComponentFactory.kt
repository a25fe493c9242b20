/*
 * Builds a PostHotCommentComponent around a newly inflated hot-comment layout for each parent.
 */
package cn.syvefen.android.component.square.post.component

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.component.BaseComponentFactory
import cn.syvefen.android.square.databinding.CSqLayoutPostHotCommentBinding
import cn.syvefen.android.square.post.bean.Post

class PostHotCommentComponentFactory : BaseComponentFactory<CSqLayoutPostHotCommentBinding, Post>() {

    /**
     * Inflates with parent for layout params but attachToRoot false, leaving attachment to the
     * caller.
     */
    override fun realComponent(parent: ViewGroup): BaseComponent<CSqLayoutPostHotCommentBinding, Post> {
        return PostHotCommentComponent(
                CSqLayoutPostHotCommentBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                )
        )
    }
}
