/*
 * Binds each prize row of a BaseQuickAdapter list from a GiftPurchaseRechargePrizeModel. The row's
 * background shows whether the item is selected, and the corner label is shown only for non-empty
 * text. The count or day text comes first from sendAmount and otherwise from sendDay. Fields that
 * are left out are made invisible rather than gone, so the row layout keeps its space.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.dialog

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView

import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.GiftPurchaseRechargePrizeModel
import cn.syvefen.lib.utils.ext.letInvisible
import cn.syvefen.lib.utils.ext.letVisible

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LimitTimeGiftNewAdapter : BaseQuickAdapter<GiftPurchaseRechargePrizeModel, BaseViewHolder>(R.layout.c_vp_item_limit_gift_new) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: GiftPurchaseRechargePrizeModel) {
        val tvName = holder.getView<TextView>(R.id.tvContent)
        val ivImage = holder.getView<ImageView>(R.id.ivLimitGift)
        val ivLimitGiftBg = holder.getView<ImageView>(R.id.ivLimitGiftBg)
        val tvLabel = holder.getView<TextView>(R.id.tvLabel)
        val tvDate = holder.getView<TextView>(R.id.tvDate)

        // The background follows isSelect alone, so changing the selection needs the model updated
        // and the row rebound.
        ivLimitGiftBg.setImageResource(if (item.isSelect) R.drawable.c_vp_limit_gift_item_select_bg else R.drawable.c_vp_limit_gift_item_bg)
        if (!item.cornerMark.isNullOrEmpty()) {
            tvLabel.letVisible()
            tvLabel.text = item.cornerMark
        } else {
            tvLabel.letInvisible()
        }
        tvName.text = item.name
        // A null sendAmount counts as 0. For example, sendAmount 3 shows "x3" and sendDay is
        // ignored.
        if ((item.sendAmount ?: 0) > 0) {
            tvDate.letVisible()
            tvDate.text = "x${item.sendAmount}"
        } else {
            // Reached only when sendAmount is null or not positive. sendDay 7 shows "7天", and
            // sendDay 0 sets "0天" but hides it. A null sendDay hides the view and leaves its old
            // text in place.
            item.sendDay?.let { sendDay ->
                tvDate.visibleOrInvisible(sendDay > 0)
                tvDate.text = "${sendDay}天"
            } ?: tvDate.letInvisible()
        }
        // With no picture the previous image is cleared, so a recycled row does not show
        // another item's picture.
        if (!item.pic.isNullOrEmpty()) {
            Glide.with(ivImage).load(item.pic).into(ivImage)
        } else {
            Glide.with(ivImage).clear(ivImage)
            ivImage.setImageDrawable(null)
        }
    }
}
