/*
 * Creates hot-ring bubble components by inflating their binding against the parent, which supplies
 * layout params without attaching the view, and wrapping it in a PostHotRingComponent.
 */
package cn.syvefen.android.component.square.post.component

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.component.BaseComponentFactory
import cn.syvefen.android.square.databinding.CSqPostComponentHotRingBinding
import cn.syvefen.android.square.post.bean.Post

class PostHotRingComponentFactory : BaseComponentFactory<CSqPostComponentHotRingBinding, Post>() {
    override fun realComponent(parent: ViewGroup): BaseComponent<CSqPostComponentHotRingBinding, Post> {
        val bind = CSqPostComponentHotRingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PostHotRingComponent(bind = bind)
    }

}
