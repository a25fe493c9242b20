/*
 * View holder for the user-home header row. It keeps its binding and asks the router for a header
 * service when it is constructed. Its create and bind hooks do nothing, so binding data has no
 * effect on the row.
 */
package cn.syvefen.android.component.square.post

import androidx.viewbinding.ViewBinding
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.lib.common.RingMultiItem
import cn.syvefen.android.square.component.BaseSquareViewHolder

class UserHomeHeaderViewHolder(binding: ViewBinding) : BaseSquareViewHolder<RingMultiItem, ViewBinding>(
    binding
) {
    var binding: ViewBinding
    /**
     * Null when no implementation is registered with the router.
     */
    val userHeader: UserHomeHeaderService? = RingRouter.instance().service(UserHomeHeaderService::class.java)

    init {
        this.binding = binding
    }

    override fun onCreate() {
    }

    override fun onBind(data: RingMultiItem, position: Int) {
    }
}
