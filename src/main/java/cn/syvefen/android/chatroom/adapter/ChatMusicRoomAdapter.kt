/*
 * Adapter for music-room rows: each RoomModel item goes, with chatRoomSource, to the row's
 * CommonChatMusicRoomView, and that view is told when its holder is recycled; LoadMoreModule adds
 * paging.
 */
package cn.syvefen.android.chatroom.adapter

import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.view.CommonChatMusicRoomView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChatMusicRoomAdapter<T>(
    var chatRoomSource: Int? = 3
) : BaseQuickAdapter<T, BaseViewHolder>(R.layout.c_vp_item_chat_music_room), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: T) {
        // Items that are not a RoomModel are skipped, so the row keeps whatever it showed before.
        val chatRoomBean =  item as? RoomModel
        if (chatRoomBean != null) {
            (holder.itemView as? CommonChatMusicRoomView)?.bindData(chatRoomBean,chatRoomSource)

        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        (holder.itemView as? CommonChatMusicRoomView)?.viewRecycled()
    }
}
