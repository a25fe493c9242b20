/*
 * Binds room list cells: convert passes the room model, together with the classify code given at
 * construction, to the cell's RingVideoPartyItemView. Items of other types, or layouts whose root
 * is a different view, are skipped. Its view type 1 matches what RingVideoPartyMultiListAdapter
 * assigns to room models.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomListItemModel
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyItemView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Provides the room list items.
 */
class RingVideoPartyListProvider<T> (private val mClassifyCode: Int = 1): BaseItemProvider<T>() {

    override fun convert(helper: BaseViewHolder, item: T) {
        (item as? RingVideoPartyRoomListItemModel)?.let {roomInfo ->
            (helper.itemView as? RingVideoPartyItemView)?.let {
                it.bindData(roomInfo,mClassifyCode)
            }
        }
    }

    override val layoutId: Int get() = R.layout.c_vp_item_ring_video_party_list

    override val itemViewType: Int get() = 1
}
