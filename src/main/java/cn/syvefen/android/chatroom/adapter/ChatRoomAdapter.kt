/*
 * Chat-room list adapter: each RoomModel and chatRoomSource go to the row's CommonChatRoomView,
 * which is also told when its holder is recycled; LoadMoreModule adds paging.
 */
package cn.syvefen.android.chatroom.adapter

import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.view.CommonChatRoomView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChatRoomAdapter(
    var chatRoomSource: Int? = 3
) : BaseQuickAdapter<RoomModel, BaseViewHolder>(R.layout.c_vp_item_chat_room_new), LoadMoreModule {
    /**
     * If the row's root is not a CommonChatRoomView, the as? cast gives null and nothing is bound.
     */
    override fun convert(holder: BaseViewHolder, data: RoomModel) {
        (holder.itemView as? CommonChatRoomView)?.bindData(data,chatRoomSource)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        (holder.itemView as? CommonChatRoomView)?.viewRecycled()
    }
}
