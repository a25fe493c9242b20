/*
 * Creates PostGiftComponent instances by inflating their binding under the given parent.
 */
package cn.syvefen.android.component.square.post.component

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.component.BaseComponentFactory
import cn.syvefen.android.square.databinding.PostComponentGiftBinding
import cn.syvefen.android.square.post.bean.Post

class PostGiftComponentFactory : BaseComponentFactory<PostComponentGiftBinding, Post>() {
    override fun realComponent(parent: ViewGroup): BaseComponent<PostComponentGiftBinding, Post> {
        val inflater = LayoutInflater.from(parent.context)
        // The parent supplies layout params; attachToParent false leaves adding the view to the
        // caller.
        val binding = PostComponentGiftBinding.inflate(inflater, parent, false)
        return PostGiftComponent(binding)
    }

}
