/*
 * Builds PostMarkComponent instances, inflating the mark layout with the parent used only for
 * layout params (attachToRoot false), so attaching the component's view is left to the caller.
 */
package cn.syvefen.android.component.square.post.component

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.component.BaseComponentFactory
import cn.syvefen.android.square.databinding.PostComponentMarkBinding
import cn.syvefen.android.square.post.bean.Post

class PostMarkComponentFactory : BaseComponentFactory<PostComponentMarkBinding, Post>() {
    override fun realComponent(parent: ViewGroup): BaseComponent<PostComponentMarkBinding, Post> {
        var bind = PostComponentMarkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PostMarkComponent(bind = bind)
    }

}
