/*
 * Binds auction gift items into grid cells. Each cell shows an animated gift image with an
 * optional corner badge, the name with its quantity and a lock icon, the remaining time, the
 * selected amount, a selection border and the plus/minus button backgrounds. A full bind runs
 * every binder. A partial bind driven by integer payloads reruns only the binders that a selection
 * toggle (payload 1) or an amount change (payload 2) affects. Fields such as isSelected, amount
 * and countLimit are changed by the click handlers before notifyItemChanged, and the adapter only
 * reads them.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.auction

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.lib.common.utils.TimeUtils
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.AuctionGiftInfo
import cn.syvefen.lib.utils.ext.cast2Long
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.extension.GlideApp

class AuctionGiftAdapter : BaseQuickAdapter<AuctionGiftInfo, BaseViewHolder>(R.layout.c_vp_auction_gift_adapter) {

    companion object {
        /**
         * Payload values passed to notifyItemChanged: 1 refreshes the border, bottom area, amount
         * text and marquee after a selection toggle, and 2 refreshes the amount text and one
         * button after a count change.
         */
        const val PAYLOADS_GIFT_SELECT_STATUS = 1
        const val PAYLOADS_GIFT_COUNT_CHANGE = 2
    }

    override fun convert(holder: BaseViewHolder, item: AuctionGiftInfo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isNotEmpty()) {
            payloads.forEach {
                // Every payload must be an Int. An unknown value matches no branch and is ignored,
                // and coalesced payloads run their branches in list order.
                when (it as Int) {
                    PAYLOADS_GIFT_SELECT_STATUS -> {
                        bindGiftSelectStatus(holder, item)
                        bindGiftBottomStatus(holder, item)
                        bindGiftCount(holder, item)
                        // The name text and lock icon are not rebound here; only the marquee flags
                        // are reapplied.
                        bindGiftNameMarquee(holder.getView(R.id.tvAuctionGiftName))
                    }
                    PAYLOADS_GIFT_COUNT_CHANGE -> {
                        bindGiftCount(holder, item)
                        // Only the one button named by countLimit is restyled, and the other keeps
                        // whatever background it had.
                        bindGiftLimitStatus(holder, item)
                    }
                }
            }
        } else {
            // An empty payload list means a full rebind, the same sequence as the two-argument
            // convert.
            bindGiftView(holder, item)
            bindGiftName(holder, item)
            bindGiftTime(holder, item)
            bindGiftCount(holder, item)
            bindGiftSelectStatus(holder, item)
            bindGiftBottomStatus(holder, item)
            bindGiftLimitStatusFull(holder, item)
        }

    }

    override fun convert(holder: BaseViewHolder, item: AuctionGiftInfo) {
        bindGiftView(holder, item)
        bindGiftName(holder, item)
        bindGiftTime(holder, item)
        bindGiftCount(holder, item)
        bindGiftSelectStatus(holder, item)
        bindGiftBottomStatus(holder, item)
        bindGiftLimitStatusFull(holder, item)
    }

    private fun bindGiftLimitStatusFull(holder: BaseViewHolder, item: AuctionGiftInfo) {
        // Both buttons are reset to their normal backgrounds first, because a recycled holder may
        // still carry a limit background from another item and bindGiftLimitStatus touches only
        // one button.
        holder.getView<TextView>(R.id.tvGiftPlus).setBackgroundResource(R.drawable.c_vp_auction_gift_count_plus)
        holder.getView<TextView>(R.id.tvGiftReduce).setBackgroundResource(R.drawable.c_vp_auction_gift_count_reduce)
        bindGiftLimitStatus(holder, item)
    }

    /**
     * gif+新角标
     */
    private fun bindGiftView(holder: BaseViewHolder, item: AuctionGiftInfo) {
        val ivAuctionGift = holder.getView<ImageView>(R.id.ivAuctionGift)
        GlideApp.with(ivAuctionGift)
            .asGif2()
            .load(item.commodityUrl)
            .into(ivAuctionGift)
        val ivGiftTag = holder.getView<ImageView>(R.id.ivGiftTag)
        (ivGiftTag.getTag(R.id.ivGiftTag) as? CustomTarget<*>)?.let { GlideApp.with(ivGiftTag).clear(it) }
        visibleOrGone(ivGiftTag, !item.newCornerMarkUrl.isNullOrEmpty())
        if (!TextUtils.isEmpty(item.newCornerMarkUrl)) {
            // The badge bypasses the memory cache and loads into a custom target that sets the
            // drawable itself. The target is saved as the tag so the next bind can clear it.
            GlideApp.with(ivGiftTag)
                .load(item.newCornerMarkUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(object : CustomTarget<Drawable?>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                        ivGiftTag.setImageDrawable(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // When Glide clears the target, the placeholder (possibly null) replaces
                        // the badge drawable.
                        ivGiftTag.setImageDrawable(placeholder)
                    }
                }).also { ivGiftTag.setTag(R.id.ivGiftTag, it) }
        }
    }

    /**
     * 礼物名称
     */
    private fun bindGiftName(holder: BaseViewHolder, item: AuctionGiftInfo) {
        val tvAuctionGiftName = holder.getView<TextView>(R.id.tvAuctionGiftName)
        bindGiftNameMarquee(tvAuctionGiftName)
        // A null quantity counts as 1. For example, name "Rose" with quantity 3 shows "Rosex3",
        // while quantity 1 or null shows "Rose".
        val giftCount = item.quantity ?: 1
        tvAuctionGiftName.text = if (giftCount > 1) {
            "${item.commodityName}x$giftCount"
        } else {
            item.commodityName
        }
        // Both branches set drawables and gravity, so a recycled row never keeps another item's
        // lock icon or alignment.
        if (item.prohibitToUse == true) {
            tvAuctionGiftName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_vp_auction_gift_lock, 0, 0, 0)
            tvAuctionGiftName.gravity = Gravity.START
        } else {
            tvAuctionGiftName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            tvAuctionGiftName.gravity = Gravity.CENTER
        }
    }

    private fun bindGiftNameMarquee(tvAuctionGiftName: TextView) {
        //设置选中属性 才能显示跑马灯
        tvAuctionGiftName.isSelected = true
        tvAuctionGiftName.isFocusable = true
        tvAuctionGiftName.isFocusableInTouchMode = true
    }

    /**
     * 礼物剩余时间
     */
    private fun bindGiftTime(holder: BaseViewHolder, item: AuctionGiftInfo) {
        val tvAuctionTime = holder.getView<TextView>(R.id.tvAuctionTime)
        // A null expiredTime falls back to "0". The string is cast to Long and passed with the
        // current time to TimeUtils.getDatePoor, which produces the displayed text.
        tvAuctionTime.text = TimeUtils.getDatePoor((item.expiredTime ?: "0").cast2Long(), System.currentTimeMillis())
    }

    /**
     * 礼物选择数量
     */
    private fun bindGiftCount(holder: BaseViewHolder, item: AuctionGiftInfo) {
        val tvSelectCount = holder.getView<TextView>(R.id.tvSelectCount)
        // Shows amount as stored; the fragment resets it to 1 whenever a gift is deselected.
        tvSelectCount.text = "已选${item.amount}"
    }

    /**
     * 礼物是否选中状态
     */
    private fun bindGiftSelectStatus(holder: BaseViewHolder, item: AuctionGiftInfo) {
        val giftContainer = holder.getView<ConstraintLayout>(R.id.giftContainer)
        // A gift flagged prohibitToUse never gets the selected border, even if isSelected is true.
        // Resource 0 removes the background.
        if (item.isSelected && item.prohibitToUse != true) {
            giftContainer.setBackgroundResource(R.drawable.c_vp_item_feature_tag_selected_dark)
        } else {
            giftContainer.setBackgroundResource(0)
        }
    }

    /**
     * 礼物数量加减状态
     */
    private fun bindGiftLimitStatus(holder: BaseViewHolder, item: AuctionGiftInfo) {
        val plus = holder.getView<TextView>(R.id.tvGiftPlus)
        val reduce = holder.getView<TextView>(R.id.tvGiftReduce)

        // Codes: 1 styles plus as limited (amount reached quantity), 2 styles reduce as limited
        // (amount reached 1), 3 restores plus and 4 restores reduce. Any other value changes
        // nothing.
        when (item.countLimit) {
            1 -> {
                plus.setBackgroundResource(R.drawable.c_vp_auction_gift_count_plus_limit)
            }

            2 ->
                reduce.setBackgroundResource(R.drawable.c_vp_auction_gift_count_reduce_limit)

            3 ->
                plus.setBackgroundResource(R.drawable.c_vp_auction_gift_count_plus)

            4 ->
                reduce.setBackgroundResource(R.drawable.c_vp_auction_gift_count_reduce)
        }

    }

    /**
     * 底部item状态
     */
    private fun bindGiftBottomStatus(holder: BaseViewHolder, item: AuctionGiftInfo) {
        val auctionGiftTimeContainer = holder.getView<LinearLayout>(R.id.auctionGiftTimeContainer)
        val countContainer = holder.getView<ConstraintLayout>(R.id.auctionGiftCountContainer)

        val giftCount = item.quantity ?: 1

        // The time row shows when the gift is not selected, or is selected with quantity 1. The
        // counter row shows only when it is selected with quantity above 1. For example, selected
        // with quantity 3 shows the counter, and selected with quantity 1 shows the time.
        visibleOrGone(auctionGiftTimeContainer, !item.isSelected || (item.isSelected && giftCount == 1))
        visibleOrGone(countContainer, item.isSelected && giftCount > 1)

    }

}
