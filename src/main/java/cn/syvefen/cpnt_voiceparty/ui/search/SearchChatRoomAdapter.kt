/*
 * Binds search-result chat-room cards in a list adapter that also supports load-more paging.
 * Before each card is initialised, convert copies the adapter-wide searchId, source and tab onto
 * the item, so these must be set before rows bind. It then logs an exposure analytics event with
 * the room id and row position.
 */
package cn.syvefen.cpnt_voiceparty.ui.search

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.SearchChatRoomResult
import cn.syvefen.cpnt_voiceparty.widget.ChatRoomCardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchChatRoomAdapter(data: MutableList<SearchChatRoomResult>) : BaseQuickAdapter<SearchChatRoomResult, BaseViewHolder>(R.layout.c_vp_item_chat_room_card, data), LoadMoreModule {
    var source: Int? = null
    var searchId: String = ""
    var mTab = "chatroom"

    override fun convert(holder: BaseViewHolder, item: SearchChatRoomResult) {
        // Any exception from binding or logging is caught and dropped, so that row stays unbound
        // instead of crashing the list.
        runCatching {
            val roomCard: ChatRoomCardView? = holder.getView(R.id.roomCard)
            item.searchId = searchId
            item.source = source
            item.tab = mTab
            roomCard?.initData(item)

            RingAnalyticsV2.getInstance().onEvent(
                "exp",
                "SearchRessultSquare_PackupRoomExpo",
                mutableMapOf<String, Any?>(
                    "room_id" to item.roomModel?.id,
                    "position" to holder.position,
                    "pSearch" to item.pSearch,
                    "searchId" to searchId,
                    "tab_id" to 4
                )
            )
        }
    }
}
