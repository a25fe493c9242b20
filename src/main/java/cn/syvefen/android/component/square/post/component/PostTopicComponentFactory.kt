/*
 * Creates topic components for post cards. Each call inflates the topic layout against the parent
 * without attaching it, and the new PostTopicComponent's init then sets up its flow tag view.
 */
package cn.syvefen.android.component.square.post.component

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.component.BaseComponentFactory
import cn.syvefen.android.square.databinding.PostComponentTopicBinding
import cn.syvefen.android.square.post.bean.Post

class PostTopicComponentFactory() : BaseComponentFactory<PostComponentTopicBinding, Post>() {

    override fun realComponent(parent: ViewGroup): BaseComponent<PostComponentTopicBinding, Post> {
        val bind =
            PostComponentTopicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PostTopicComponent(bind)
    }
}
