/*
 * Abstract factory that builds a square view holder for a parent, registered per item type.
 */
package cn.syvefen.android.square.component

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.syvefen.android.lib.common.RingMultiItem

abstract class BaseSquareHolderFactory<VB : ViewBinding> {
    abstract fun createViewHolder(parent: ViewGroup): BaseSquareViewHolder<RingMultiItem, VB>
}
