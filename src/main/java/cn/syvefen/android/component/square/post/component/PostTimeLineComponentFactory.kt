/*
 * Supplies the timeline section of a post card. Each realComponent call inflates a fresh timeline
 * binding, with the parent giving layout params but not attaching the view, and returns it inside
 * a PostTimeLineComponent.
 */
package cn.syvefen.android.component.square.post.component

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.component.BaseComponentFactory
import cn.syvefen.android.square.databinding.PostComponentTimelineBinding
import cn.syvefen.android.square.post.bean.Post

class PostTimeLineComponentFactory() : BaseComponentFactory<PostComponentTimelineBinding, Post>() {

    override fun realComponent(parent: ViewGroup): BaseComponent<PostComponentTimelineBinding, Post> {
        val bind =
            PostComponentTimelineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PostTimeLineComponent(bind)
    }
}
