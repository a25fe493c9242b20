/*
 * Creates text components for post cards. Each call inflates the text layout against the parent
 * without attaching it and wraps the binding in a new PostTextComponent.
 */
package cn.syvefen.android.component.square.post.component

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.component.BaseComponentFactory
import cn.syvefen.android.square.databinding.PostComponentTextBinding
import cn.syvefen.android.square.post.bean.Post

class PostTextComponentFactory() : BaseComponentFactory<PostComponentTextBinding, Post>() {

    override fun realComponent(parent: ViewGroup): BaseComponent<PostComponentTextBinding, Post> {
        val bind =
            PostComponentTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PostTextComponent(bind)
    }
}
