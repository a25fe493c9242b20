/*
 * Holder whose create and bind hooks do nothing, used for unknown item types and bare views.
 */
package cn.syvefen.android.square.component

import androidx.viewbinding.ViewBinding
import cn.syvefen.android.lib.common.RingMultiItem

class DefaultSquareViewHolder(view: ViewBinding) : BaseSquareViewHolder<RingMultiItem, ViewBinding>(view) {
    override fun onCreate() {}
    override fun onBind(data: RingMultiItem, pos: Int) {}
}
