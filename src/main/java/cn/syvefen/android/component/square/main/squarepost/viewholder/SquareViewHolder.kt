/*
 * Declares the contract for square feed holders: the context, extra data and bound item as
 * nullable properties, plus creation and bind hooks, each paired with a Def variant.
 */
package cn.syvefen.android.component.square.main.squarepost.viewholder

import android.content.Context
import cn.syvefen.android.component.square.main.VHolderData

interface SquareViewHolder<T> {

    var context: Context?

    var extraData: VHolderData?

    var data: T?

    fun onCreate(context: Context, extraData: VHolderData)

    fun onBind(data: T, position: Int)

    fun onCreateDef(context: Context, extraData: VHolderData)

    fun onBindDef(data: T, position: Int)

}
