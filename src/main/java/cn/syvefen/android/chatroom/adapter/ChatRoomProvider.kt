/*
 * Provides view type 1 of a multi-type list: items that are a RoomModel are bound, with
 * chatRoomSource, into the CommonChatRoomView row, and other items bind nothing.
 */
package cn.syvefen.android.chatroom.adapter

import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.view.CommonChatRoomView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChatRoomProvider<T>(
    var chatRoomSource: Int?,
) : BaseItemProvider<T>() {
    /**
     * Must be unique among the providers registered on the same adapter.
     */
    override val itemViewType = 1
    override val layoutId = R.layout.c_vp_item_chat_room_new

    override fun convert(helper: BaseViewHolder, item: T) {
        val chatRoomBean = item as? RoomModel
        if (chatRoomBean != null) {
            (helper.itemView as? CommonChatRoomView)?.bindData(chatRoomBean, chatRoomSource)
        }
    }
}
