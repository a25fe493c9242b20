/*
 * Single-select list of auction content options. Each row shows talentDesc and an optional image,
 * and the row at selectItem gets the selected state and border. updateSelect stores the new
 * position and rebinds every row so both the old and new rows redraw.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.auction

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.AuctionContentModel
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AuctionRelationAdapter : BaseQuickAdapter<AuctionContentModel, BaseViewHolder>(R.layout.c_vp_item_auction_content) {

    /**
     * Starts at 0, so the first row is selected until updateSelect is called.
     */
    private var selectItem = 0

    fun updateSelect(selectItem: Int) {
        this.selectItem = selectItem
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: AuctionContentModel) {
        val tvContent = holder.getView<TextView>(R.id.tvContent)
        val consItem = holder.getView<ConstraintLayout>(R.id.consItem)
        val ivPaiStyle = holder.getView<ImageView>(R.id.ivPaiStyle)

        tvContent.text = item.talentDesc + ""
        // Selection is compared with layoutPosition. Both isSelected and the background are set on
        // every bind, so recycled rows lose a stale border.
        consItem.isSelected = holder.layoutPosition == selectItem
        consItem.setBackgroundResource(if (consItem.isSelected) R.drawable.c_vp_item_feature_tag_selected_dark else 0)

       // When there is no image any pending load is cleared and the recycled row is emptied.
       if (!item.talentImage.isNullOrEmpty()) {
           Glide.with(ivPaiStyle)
               .load(item.talentImage)
               .into(ivPaiStyle)
       } else {
           Glide.with(ivPaiStyle).clear(ivPaiStyle)
           ivPaiStyle.setImageDrawable(null)
       }

    }
}
