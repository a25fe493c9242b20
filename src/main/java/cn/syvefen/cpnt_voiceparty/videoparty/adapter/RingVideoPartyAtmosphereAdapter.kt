/*
 * Delegates binding of atmosphere rows to RingVideoAtmosphereItemView: bindData on a full bind,
 * updateSelectedState on a payload rebind, and viewRecycled when a holder is recycled. Each hook
 * uses a safe cast, so if the layout root is not that view type, the hook does nothing.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoAtmosphereModel
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoAtmosphereItemView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RingVideoPartyAtmosphereAdapter :
    BaseQuickAdapter<RingVideoAtmosphereModel, BaseViewHolder>(R.layout.c_vp_item_ring_video_party_atmosphere) {

    /**
     * Lets the item view release its per-item state before the holder is reused for another model.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        (holder.itemView as? RingVideoAtmosphereItemView)?.viewRecycled()
    }

    override fun convert(holder: BaseViewHolder, item: RingVideoAtmosphereModel) {
        (holder.itemView as? RingVideoAtmosphereItemView)?.bindData(item)
    }

    /**
     * The library routes only non-empty payload binds here. The payload contents are not
     * inspected, so any payload refreshes just the selected state and skips a full bindData.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: RingVideoAtmosphereModel,
        payloads: List<Any>,
    ) {
        super.convert(holder, item, payloads)
        (holder.itemView as? RingVideoAtmosphereItemView)?.updateSelectedState(item)

    }

}
