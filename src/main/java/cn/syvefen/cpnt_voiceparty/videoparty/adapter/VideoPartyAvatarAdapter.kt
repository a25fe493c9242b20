/*
 * Delegates all avatar binding to VideoPartyAvatarItemView. A full bind calls bindData, a payload
 * bind refreshes only the selection and image state, and a recycle lets the view release what it
 * holds. Each call is skipped when the item view is not that type.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.view.VideoPartyAvatarItemView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class VideoPartyAvatarAdapter : BaseQuickAdapter<NawaAvatarMo, BaseViewHolder>(R.layout.c_vp_item_video_party_avatar) {

    /**
     * Tells the item view it is leaving the screen, after the base adapter's own recycle handling.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        (holder.itemView as? VideoPartyAvatarItemView)?.recyclerView()
    }

    override fun convert(holder: BaseViewHolder, item: NawaAvatarMo) {
        (holder.itemView as? VideoPartyAvatarItemView)?.bindData(item)
    }

    /**
     * Payload updates refresh only the selection and image state, without calling bindData again.
     */
    override fun convert(holder: BaseViewHolder, item: NawaAvatarMo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        (holder.itemView as? VideoPartyAvatarItemView)?.updateAvatarSelectState(item)
        // Type 3 items get the no-image state; all other types show their download progress
        // instead.
        if (item.type == 3 ) {
            (holder.itemView as? VideoPartyAvatarItemView)?.updateNoImage()
        } else {
            (holder.itemView as? VideoPartyAvatarItemView)?.updateAvatarDownloadState(item)
        }
    }
}
