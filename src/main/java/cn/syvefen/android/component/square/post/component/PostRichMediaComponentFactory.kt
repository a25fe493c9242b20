/*
 * Supplies PostRichMediaComponent instances, each wrapping a new rich media binding inflated from
 * the parent's context, with the parent used for layout params and the view not attached to it.
 */
package cn.syvefen.android.component.square.post.component

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.component.BaseComponentFactory
import cn.syvefen.android.square.databinding.PostComponentRichMediaBinding
import cn.syvefen.android.square.post.bean.Post

class PostRichMediaComponentFactory : BaseComponentFactory<PostComponentRichMediaBinding, Post>() {
    override fun realComponent(parent: ViewGroup): BaseComponent<PostComponentRichMediaBinding, Post> {
        var bind = PostComponentRichMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PostRichMediaComponent(bind = bind)
    }

}
