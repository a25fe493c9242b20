/*
 * A view holder that owns a ViewBinding and calls update() each time data is assigned, including
 * null. Subclasses render from data inside update().
 */
package cn.syvefen.android.square.base

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/*
 * 带ViewBinding的BaseViewHolder.
 *
 * @param D data数据
 * @param V ViewBinding
 */
abstract class BaseBindingViewHolder<D,V:ViewBinding>(var binding: V): BaseViewHolder(binding.root) {

    var data: D? = null
        set(value) {
            field = value
            update()
        }

    abstract fun update()

    open fun onCreate() {}
}
