/*
 * Adapter base that creates row bindings without reflection. The subclass builds each binding in
 * createViewBinding from an inflater for the parent's context and the parent itself. The holder
 * wraps that binding and its root, and convert passes the binding and the item to convertPlus.
 */
package cn.syvefen.android.client.component.middle.platform.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter

abstract class BaseBindingAdapterV2<T, VB : ViewBinding> : BaseQuickAdapter<T, VBViewHolder<VB>>(-1) {
    abstract fun convertPlus(binding: VB, item: T)
    abstract fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup): VB
    override fun convert(holder: VBViewHolder<VB>, item: T) {
        convertPlus(holder.vb, item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        createViewBinding(inflater, parent).let {
            return VBViewHolder(it, it.root)
        }
    }
}
