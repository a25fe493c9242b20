/*
 * Produces PostMedalRankComponent objects from a newly inflated medal rank binding; the parent is
 * passed so layout params resolve, but attachToRoot is false, so the view is not added to it here.
 */
package cn.syvefen.android.component.square.post.component

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.component.BaseComponentFactory
import cn.syvefen.android.square.databinding.CSqPostComponentMedalRankBinding
import cn.syvefen.android.square.post.bean.Post

class PostMedalRankComponentFactory : BaseComponentFactory<CSqPostComponentMedalRankBinding, Post>() {
    override fun realComponent(parent: ViewGroup): BaseComponent<CSqPostComponentMedalRankBinding, Post> {
        val bind = CSqPostComponentMedalRankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PostMedalRankComponent(bind)
    }

}
