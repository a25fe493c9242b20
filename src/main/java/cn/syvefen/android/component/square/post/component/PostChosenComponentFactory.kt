/*
 * Builds a PostChosenComponent for each parent by inflating its layout binding with the parent's
 * context. Passing false lets the parent supply layout params but leaves attaching the view to the
 * caller.
 */
package cn.syvefen.android.component.square.post.component

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.component.BaseComponentFactory
import cn.syvefen.android.square.databinding.PostComponentChosenBinding
import cn.syvefen.android.square.post.bean.Post

class PostChosenComponentFactory : BaseComponentFactory<PostComponentChosenBinding, Post>() {

    override fun realComponent(parent: ViewGroup): BaseComponent<PostComponentChosenBinding, Post> {
        return PostChosenComponent(PostComponentChosenBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }
}
