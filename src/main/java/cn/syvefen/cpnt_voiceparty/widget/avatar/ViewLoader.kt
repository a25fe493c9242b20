/*
 * Contract for building child views inside a `FrameLayout` by index and count, and refreshing one
 * with a `RoomerModel`.
 */
package cn.syvefen.cpnt_voiceparty.widget.avatar

import android.view.View
import android.widget.FrameLayout
import cn.syvefen.android.chatroom.bean.RoomerModel

interface  ViewLoader{

    /**
     * 创建view
     */

    fun createView(parent: FrameLayout,index: Int,count: Int): View

    /**
     * 刷新 view
     */

    fun displayView(convertView: View, item: RoomerModel)



}
