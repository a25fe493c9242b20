/*
 * Base for publish-share screens built on a binding layout. In initViewsAndEvents, the subclass's
 * buildPublishCardView card replaces whatever publishContainer held, and getPublishDesc fills
 * publishDes.
 */
package cn.syvefen.android.chatroom.fragment

import android.view.View
import cn.syvefen.android.chatroom.databinding.LibCtLayoutSharePublishFragmentBinding
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView

abstract class BaseSharePublishFragment<T:CommonView> : BaseBindingFragment<LibCtLayoutSharePublishFragmentBinding>() {
    /**
     * Null until initViewsAndEvents has run.
     */
    protected var commonView:T? = null
    abstract fun buildPublishCardView():T
    abstract fun getPublishDesc():String

    override fun initViewsAndEvents(view: View?) {
        super.initViewsAndEvents(view)
        commonView = buildPublishCardView()
        commonView?.view?.let {
            binding.publishContainer.removeAllViews()
            binding.publishContainer.addView(it)
        }
        binding.publishDes.text = getPublishDesc()
    }
}
