/*
 * Multi-type list adapter that takes view holders from a registry keyed by item type, falling back
 * to an empty holder for unknown types. Each new holder gets the shared extraData before its
 * onCreate runs. Binding is forwarded with the layout position, and window attach and detach
 * events are passed on to the holder.
 */
package cn.syvefen.android.square.component

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.syvefen.android.lib.common.RingMultiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

abstract class BaseSquareAdapter(var extraData: SquareAdapterDataAction) :
    BaseQuickAdapter<RingMultiItem, BaseSquareViewHolder<RingMultiItem, *>>(-1), LoadMoreModule {
    override fun getDefItemViewType(position: Int): Int {
        return data[position].itemType
    }

    override fun convert(holder: BaseSquareViewHolder<RingMultiItem, *>, item: RingMultiItem) {
        holder.onBindViewHolder(item, holder.getLayoutPosition())
    }

    override fun createBaseViewHolder(view: View): BaseSquareViewHolder<RingMultiItem, ViewBinding> {
        // Wraps any given view in an inline binding and a holder that does nothing.
        return DefaultSquareViewHolder(object : ViewBinding {
            override fun getRoot(): View {
                return view
            }
        })
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseSquareViewHolder<RingMultiItem, *> {
        var holderFactory = SquareAdapterHelper.itemViewHolderFactory[viewType]
        if (holderFactory == null) {
            holderFactory = DefaultSquareHolderFactory()
        }
        val viewHolder = holderFactory!!.createViewHolder(parent)
        viewHolder.onCreateViewHolder(extraData)
        return viewHolder
    }

    override fun onViewDetachedFromWindow(holder: BaseSquareViewHolder<RingMultiItem, *>) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetachedFromWindow()
    }

    override fun onViewAttachedToWindow(holder: BaseSquareViewHolder<RingMultiItem, *>) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }
}
