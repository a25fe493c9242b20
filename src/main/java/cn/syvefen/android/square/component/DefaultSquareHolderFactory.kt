/*
 * Fallback factory for item types with no registered factory: it creates a blank View in the
 * parent's context, wraps it in an inline binding, and returns a holder that does nothing.
 */
package cn.syvefen.android.square.component

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.syvefen.android.lib.common.RingMultiItem

class DefaultSquareHolderFactory : BaseSquareHolderFactory<ViewBinding>() {
    override fun createViewHolder(parent: ViewGroup): BaseSquareViewHolder<RingMultiItem, ViewBinding> {
        val itemView = View(parent.context)
        val viewBinding: ViewBinding = object : ViewBinding {
            override fun getRoot(): View {
                return itemView
            }
        }
        return DefaultSquareViewHolder(viewBinding)
    }
}
