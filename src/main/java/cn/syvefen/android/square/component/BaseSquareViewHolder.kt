/*
 * Base holder for square list items that implements the attach and detach callbacks as no-ops. The
 * adapter calls onCreateViewHolder once after creation, which stores dataAction before onCreate
 * runs. It then calls onBindViewHolder on each bind, which stores data before onBind runs, so both
 * hooks can read the stored field.
 */
package cn.syvefen.android.square.component

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseSquareViewHolder<T, VB : ViewBinding>(bind: VB) : BaseViewHolder(bind.root), IComponent {
    var data: T? = null
    var dataAction: SquareAdapterDataAction? = null
    var bind: VB = bind
    var context: Context

    /**
     * bind view holder
     *
     * @param data     data
     * @param position position
     */
    fun onBindViewHolder(data: T, position: Int) {
        this.data = data
        onBind(data, position)
    }

    /**
     * create view holder
     *
     * @param dataAction dataAction
     */
    fun onCreateViewHolder(dataAction: SquareAdapterDataAction?) {
        this.dataAction = dataAction
        this.onCreate()
    }

    abstract fun onCreate()
    abstract fun onBind(data: T, pos: Int)

    init {
        this.context = bind.root.context
    }

    open fun playVideo() {}

    open fun pauseVideo() {}
    override fun onViewDetachedFromWindow() {
    }

    override fun onViewAttachedToWindow() {
    }
}
