/*
 * Adapter for followed-room rows: each RoomModel item is bound, with the adapter-wide isFollowed
 * flag, into the row's FollowChatRoomView, which is also told when its holder is recycled;
 * LoadMoreModule adds paging.
 */
package cn.syvefen.android.chatroom.adapter

import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.view.FollowChatRoomView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FollowChatRoomAdapter<T>(
    var isFollowed: Boolean = false,
    var chatRoomSource: Int? = 3
) : BaseQuickAdapter<T, BaseViewHolder>(R.layout.c_vp_item_follow_chat_room), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: T) {
        // Items that are not a RoomModel are skipped, leaving the row unchanged.
        val chatRoomBean =  item as? RoomModel
        if (chatRoomBean != null) {
            (holder.itemView as? FollowChatRoomView)?.bindData(chatRoomBean, isFollowed)
        }
    }


    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        (holder.itemView as? FollowChatRoomView)?.viewRecycled()
    }
}
