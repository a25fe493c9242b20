/*
 * Shows each MedalModel as a single image loaded from its bigImg field.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.widget.ImageView
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.MedalModel
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HallFameCardMedalAdapter :
    BaseQuickAdapter<MedalModel, BaseViewHolder>(R.layout.c_vp_hall_fame_card_medal_item) {
    /**
     * Glide is scoped to the ImageView itself, so the request follows that view's lifecycle and a
     * rebind into the same view replaces the earlier load.
     */
    override fun convert(holder: BaseViewHolder, item: MedalModel) {
        Glide.with(holder.itemView.findViewById<ImageView>(R.id.iv_medal)).load(item.bigImg)
            .into(holder.itemView.findViewById<ImageView>(R.id.iv_medal))
    }
}
