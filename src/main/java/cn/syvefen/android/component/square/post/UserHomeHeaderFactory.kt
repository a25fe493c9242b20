/*
 * Registers a holder factory under the router path "/userHome/headerFactory". It builds user-home
 * header view holders by wrapping the given parent in a ViewBinding whose root is that parent.
 */
package cn.syvefen.android.component.square.post

import android.content.Context
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import cn.quarolor.android.component.annotation.Router
import cn.syvefen.android.lib.common.RingMultiItem
import cn.syvefen.android.square.component.BaseSquareHolderFactory
import cn.syvefen.android.square.component.BaseSquareViewHolder

@Router(path = "/userHome/headerFactory")
class UserHomeHeaderFactory: BaseSquareHolderFactory<ViewBinding>(), UserHomeHeaderFactoryService {
    /**
     * Left empty, so router initialization performs no setup for this factory.
     */
    override fun init(context: Context?) {

    }

    override fun createViewHolder(parent: ViewGroup): BaseSquareViewHolder<RingMultiItem,ViewBinding> {
        // The parent itself serves as the binding's root view
        return UserHomeHeaderViewHolder(ViewBinding { parent })
    }
}
