/*
 * Base for chat view states bound to a host fragment. It reads the chat partner and source from
 * the fragment arguments, lazily gets a fragment-scoped view model and a view holder over the root
 * view, and calls onDestory when the fragment is destroyed. Subclasses supply initView, initData
 * and createViewModel, and bindView and loadData forward to the first two.
 */
package cn.syvefen.android.component.chat.base.state

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.chat.base.viewmodel.BaseConversationViewModel
import cn.syvefen.android.component.chat.base.viewmodel.IConversationViewModel
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.lib.basic.mvp.MartianFragment

import kotlin.properties.Delegates

public abstract class IChatViewState<V : BaseConversationViewModel, F : Fragment>(
    public val hostFragment: F,
) : IConversationViewModel<V> {


    protected val mViewModel: V by lazy {
        initViewModel()
    }

    /**
     * Must stay declared before toChatUserId, whose initial value is computed from it during
     * construction; later changes here do not update toChatUserId.
     */
    protected var toChatUserIdEcpt: String? by Delegates.observable(
        hostFragment.arguments?.getString(
            "userIdEcpt"
        )
    ) { _, _, _ ->

    }

    protected val source: String? by lazy {
        hostFragment.arguments?.getString("source")
    }

    protected val subType: String? by lazy {
        hostFragment.arguments?.getString("subType")
    }

    public var toChatUserId: String? by Delegates.observable(
        DataCenter.genUserIdFromEcpt(
            toChatUserIdEcpt
        )
    ) { _, _, _ ->

    }
        protected set

    /**
     * Cached on first access, so it must first be read after the fragment view exists; for a
     * non-MartianFragment with no view, the view!! call throws.
     */
    protected val mViewHolder: EasyViewHolder by lazy {
        getViewHolder()
    }



    init {
        // Registered in the constructor, so every instance gets its own observer on the host's
        // lifecycle.
        hostFragment.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    onDestory()
                }
                else -> {}
            }
        })
    }

    public abstract fun initView()

    public abstract fun initData()

    public abstract fun onDestory()

    /**
     * 绑定视图
     */
    public fun bindView() {
        initView()
    }

    public fun getViewHolder(): EasyViewHolder {
        return when (hostFragment) {
            is MartianFragment -> {
                EasyViewHolder(hostFragment.rootView)
            }
            else -> {
                EasyViewHolder(hostFragment.view!!)
            }
        }
    }

    /**
     * Scoped to the host fragment, so states that share a fragment and a view-model class get the
     * same instance.
     */
    public fun initViewModel(): V = ViewModelProvider(hostFragment).get(createViewModel())

    public fun loadData() {
        initData()
    }
}
