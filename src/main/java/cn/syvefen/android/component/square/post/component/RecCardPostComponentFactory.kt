/*
 * Produces RecCardPostComponent instances. Each realComponent call inflates a new
 * CSqLayoutRecCardPostBinding, using the parent only for layout params and leaving attachment to
 * its caller, and wraps it in the component.
 */
package cn.syvefen.android.component.square.post.component

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.component.BaseComponentFactory
import cn.syvefen.android.square.databinding.CSqLayoutRecCardPostBinding
import cn.syvefen.android.square.post.bean.Post

class RecCardPostComponentFactory() : BaseComponentFactory<CSqLayoutRecCardPostBinding, Post>() {

    override fun realComponent(parent: ViewGroup): BaseComponent<CSqLayoutRecCardPostBinding, Post> {
        val bind =
                CSqLayoutRecCardPostBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecCardPostComponent(bind)
    }
}
