/*
 * Drives a load-more capable, multi-type list of chat rooms and banners, routing each item to one
 * of two registered providers by its runtime type and letting room views release their resources
 * when recycled.
 */
package cn.syvefen.android.chatroom.adapter

import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.view.CommonChatRoomView

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MultiChatRoomAdapter<T>(
    var chatRoomSource: Int? = 3
) : BaseProviderMultiAdapter<T>(), LoadMoreModule {

    companion object {
        const val ITEM_TYPE_CHAT_ROOM = 1
        const val ITEM_TYPE_BANNER = 2
    }

    /**
     * banner的位置 -1表示不存在
     */
    var bannerPosition = -1

    init {
        // chatRoomSource is handed over once at construction, so later reassigning the property
        // does not change the value this provider received.
        addItemProvider(ChatRoomProvider(chatRoomSource))
        addItemProvider(ChatRoomBannerProvider(this))
    }

    /**
     * RoomModel items become room rows and any MutableList becomes a banner row; every other item
     * gets type 0.
     */
    override fun getItemType(data: List<T>, position: Int): Int {
        val item = data[position]
        return when {
            item is RoomModel -> ITEM_TYPE_CHAT_ROOM
            item is MutableList<*> -> ITEM_TYPE_BANNER
            else -> 0
        }
    }

    /**
     * viewRecycled runs only when the recycled item view is a CommonChatRoomView.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        (holder.itemView as? CommonChatRoomView)?.viewRecycled()

    }


}
