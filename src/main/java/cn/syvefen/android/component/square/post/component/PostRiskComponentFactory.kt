/*
 * Builds the risk section of a post card. realComponent inflates the risk layout, using the parent
 * only for its layout params, and returns a new PostRiskComponent that holds the binding.
 */
package cn.syvefen.android.component.square.post.component

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.component.BaseComponentFactory
import cn.syvefen.android.square.databinding.PostComponentRiskBinding
import cn.syvefen.android.square.post.bean.Post

class PostRiskComponentFactory() : BaseComponentFactory<PostComponentRiskBinding, Post>() {
    override fun realComponent(parent: ViewGroup): BaseComponent<PostComponentRiskBinding, Post> {
        val bind = PostComponentRiskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PostRiskComponent(bind)
    }
}
