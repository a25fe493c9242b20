/*
 * Callback for a long press on a list item, passing its position and follow-group model.
 */
package cn.syvefen.android.component.home.user.interface_

import cn.syvefen.android.chat.bean.FollowGroupModel

interface ItemLongClick {
    fun onItemLongClick(position: Int, model: FollowGroupModel?)
}
