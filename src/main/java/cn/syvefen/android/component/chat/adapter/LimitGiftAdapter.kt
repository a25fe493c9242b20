/*
 * Renders limited-gift cells from LimitGiftInfo and tracks which one is selected. The selection
 * lives in selectIndex and can only be changed through selectIndex(). That method records the
 * previous index and asks the adapter to rebind both positions. convert() then compares each
 * item's position with selectIndex to choose the highlight and the play icon, and sets price, tag
 * and dimming from the item's fields.
 */
package cn.syvefen.android.component.chat.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.LimitGiftInfo
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LimitGiftAdapter(
    layoutId: Int,
    val type: Int
) : BaseQuickAdapter<LimitGiftInfo, BaseViewHolder>(layoutId) {

    /**
     * -1 means no cell is selected. Because the setter is private, the selectIndex() method is the
     * only writer, which keeps the stored index and the redraw requests in step.
     */
    var selectIndex: Int = -1
        private set
    /**
     * Holds the previous selection so its cell can be redrawn without highlight.
     */
    private var oldIndex: Int = 0

    private val FREE_TYPE = 1

    override fun convert(holder: BaseViewHolder, item: LimitGiftInfo) {
        val ivSelect = holder.itemView.findViewById<ImageView>(R.id.iv_selected)
        val ivGift = holder.itemView.findViewById<ImageView>(R.id.iv_gift)
        // The item's position in the data is compared with the stored index. For example, with
        // selectIndex 2 the third item gets the selected background, and its play icon shows only
        // when giftShowType > 0.
        if (selectIndex == getItemPosition(item)) {
            ivSelect.setBackgroundResource(R.drawable.c_ct_bg_s01_corner_8)
            val visible = if (item.giftShowType > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            holder.itemView.findViewById<View>(R.id.img_play).visibility = visible
        } else {
            ivSelect.setBackgroundResource(R.drawable.c_ct_bg_s05_corner_8)
            // An unselected cell keeps the play icon's layout space (INVISIBLE), while a selected
            // item with giftShowType <= 0 removes it (GONE).
            holder.itemView.findViewById<View>(R.id.img_play).visibility = View.INVISIBLE
        }
        val ivGifLabel = holder.itemView.findViewById<ImageView>(R.id.gift_label)
        // Images are requested only while the hosting activity is not finished. An empty URL
        // clears the view so a recycled cell does not keep a previous gift's picture.
        if (!TextUtils.isEmpty(item.commodityUrl) && !GlideUtils.isActivityFinished(ivGift.context)) {
            Glide.with(ivGift)
                .load(item.commodityUrl)
                .centerCrop()
                .into(ivGift)
        } else if (!GlideUtils.isActivityFinished(ivGift.context)) {
            Glide.with(ivGift).clear(ivGift)
        }

        val tvName = holder.itemView.findViewById<TextView>(R.id.tv_gift_name)
        val tvPrice = holder.itemView.findViewById<TextView>(R.id.tv_gift_price)
        val tvTagPrice = holder.itemView.findViewById<TextView>(R.id.tv_gift_tag_price)

        // An empty name clears the previous text, so a recycled cell does not show another gift's name.
        if (!TextUtils.isEmpty(item.commodityName)) {
            tvName.text = item.commodityName
        } else {
            tvName.text = ""
        }

        // Non-free labels use the overload that turns on strike-through when freeTimes is
        // positive; the flag is cleared first, because views are recycled.
        tvPrice.paintFlags = tvPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        // The FREE_TYPE branch uses the two-argument overload, which never turns on
        // strike-through.
        if (item.labelType == FREE_TYPE) {
            setPrice(tvPrice, item.price.toInt())
        } else {
            setPrice(tvPrice, item.price.toInt(), item.freeTimes)
        }

        // 礼物标签与角标
        if (item.priceType == 3) {
            // With priceType 3 the tag view replaces the corner mark. The mark is made INVISIBLE,
            // so it keeps its space.
            holder.itemView.findViewById<View>(R.id.gift_tag).visibility = View.VISIBLE
            ivGifLabel.visibility = View.INVISIBLE
        } else {
            holder.itemView.findViewById<View>(R.id.gift_tag).visibility = View.GONE
            // Otherwise the corner mark shows only when cornerMarkUrl is non-empty, and it is
            // loaded through the adapter's context.
            if (TextUtils.isEmpty(item.cornerMarkUrl)) {
                ivGifLabel.visibility = View.INVISIBLE
            } else {
                ivGifLabel.visibility = View.VISIBLE
                if (!GlideUtils.isActivityFinished(context)) {
                    Glide.with(context).load(item.cornerMarkUrl).into(ivGifLabel)
                }
            }
        }


        // A limited gift is dimmed through alpha and a muted text colour. Only the non-limited
        // branch sets tvTagPrice's colour and background.
        if (item.giftLimit) {
            // 不能选择
            ivSelect.alpha = 0.6f
            ivGift.alpha = 0.15f
            tvName.setTextColor(context.resources.getColor(R.color.color_s_04))
            tvPrice.setTextColor(context.resources.getColor(R.color.color_s_04))
            tvTagPrice.visibility = View.INVISIBLE
            // For example, freeTimes 3 is formatted into the free-times template and shown.
            // Otherwise the price text is set but kept hidden.
            if(item.freeTimes > 0) {
                tvTagPrice.text = String.format("%s次免费", item.freeTimes.toString())
                tvTagPrice.visibility = View.VISIBLE
            } else {
                tvTagPrice.text = item.price.toString()
                tvTagPrice.visibility = View.INVISIBLE
            }
        } else {
            ivSelect.alpha = 1f
            ivGift.alpha = 1f
            tvName.setTextColor(context.resources.getColor(R.color.color_s_02))
            tvPrice.setTextColor(context.resources.getColor(R.color.color_s_06))
            tvTagPrice.setTextColor(context.resources.getColor(R.color.color_s_01))
            tvTagPrice.setBackgroundResource(R.drawable.c_ct_bg_corner_s09_18)
            if(item.freeTimes > 0) {
                tvTagPrice.text = String.format("%s次免费", item.freeTimes.toString())
                tvTagPrice.visibility = View.VISIBLE
            } else {
                tvTagPrice.text = item.price.toString()
                tvTagPrice.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 标签价格
     */
    private fun setPrice(v: TextView, price: Int) {
        // Prints the integer price followed by a fixed unit suffix.
        v.text = "$price 金币"
    }

    /**
     * 原价
     */
    private fun setPrice(v: TextView, price1: Int, price2: Int) {
        // When price2 is positive, the paint flags are replaced wholesale by anti-alias plus
        // strike-through. Any other flags are dropped until convert clears strike-through on the
        // next bind.
        v.text = "$price1 金币"
        if (price2 > 0) {
            v.paint.isAntiAlias = true
            v.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }


    /**
     * 选中礼物
     *
     * @param selectIndex
     */
    fun selectIndex(selectIndex: Int) {
        // Selecting the current index again does nothing. Otherwise the old value is saved before
        // it is overwritten, and both positions are rebound. For example, going from 1 to 4 sets
        // oldIndex to 1 and selectIndex to 4, then rebinds items 4 and 1.
        if (this.selectIndex != selectIndex) {
            this.oldIndex = this.selectIndex
            this.selectIndex = selectIndex

            notifyItemChanged(this.selectIndex)
            notifyItemChanged(this.oldIndex)
        }
    }
}
