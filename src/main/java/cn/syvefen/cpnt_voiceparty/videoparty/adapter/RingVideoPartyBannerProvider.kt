/*
 * Supplies the view type and layout for banner rows in a provider-based multi adapter. It sizes
 * each created row once, then hands a list of operation models to RingVideoPartyItemBanner on
 * every bind. The adapter that registers it must return type 2 from getItemType for banner rows.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.utils.ChatRoomHelper
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyItemBanner
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RingVideoPartyBannerProvider<T> : BaseItemProvider<T>() {
    override val itemViewType: Int = 2

    override val layoutId: Int = R.layout.c_vp_item_ring_video_party_item_banner


    /**
     * Because of type erasure, the cast checks only that the item is a MutableList. Items that are
     * not lists, or views that are not the banner, are silently skipped.
     */
    override fun convert(helper: BaseViewHolder, item: T) {
        (item as? MutableList<RingVideoPartyOperationModel>)?.let {
            (helper.itemView as? RingVideoPartyItemBanner)?.bindView(it)
        }
    }

    /**
     * Sizing runs once per created holder rather than per bind. If the params are not
     * RecyclerView.LayoutParams, the row keeps its layout defaults.
     */
    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        val params = viewHolder.itemView.layoutParams as? RecyclerView.LayoutParams ?: return
        params.width = ChatRoomHelper.itemWidth
        params.marginStart = 16.dp
        // Assigning the modified params back makes the view request a new layout with the new
        // width and margin.
        viewHolder.itemView.layoutParams = params
    }
}
