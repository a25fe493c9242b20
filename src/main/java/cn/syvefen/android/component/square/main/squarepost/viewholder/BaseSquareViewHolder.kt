/*
 * Joins the adapter library's BaseViewHolder to the SquareViewHolder contract. The final onBindDef
 * and onCreateDef store the data, context and extra data in fields before calling the subclass's
 * onBind and onCreate hooks, so those fields are already set when the hooks run. Until those calls
 * happen, the fields stay null.
 */
package cn.syvefen.android.component.square.main.squarepost.viewholder

import android.content.Context
import android.view.View
import androidx.annotation.IntRange
import cn.syvefen.android.component.square.main.VHolderData
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseSquareViewHolder<T>(
    view: View,
) : BaseViewHolder(view), SquareViewHolder<T> {

    /**
     * 提供 layout position 的代理接口
     */
    interface IViewHolderProxy {
        // 需要高频获取的 position，减少遍历次数
        @get:IntRange(from = 0)
        val layoutPositionProxy: Int
    }

    override var extraData: VHolderData? = null
    override var data: T? = null
    override var context: Context? = null
    final override fun onBindDef(data: T, position: Int) {
        this.data = data
        onBind(data, position)
    }

    final override fun onCreateDef(context: Context, extraData: VHolderData) {
        this.context = context
        this.extraData = extraData
        onCreate(context, extraData)
    }

    /**
     * These do nothing by default. Subclasses override them to react when the item view is
     * attached to or detached from the window.
     */
    open fun onViewAttachedToWindow() {}
    open fun onViewDetachedFromWindow() {}
}
