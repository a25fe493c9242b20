/*
 * Binds Commodity items into recycled cells for a BaseQuickAdapter that also has load-more
 * support. For each item, convert loads the image with rounded options and fills the name through
 * setCommodityName. It then shows either the backpack balance or the price with an optional
 * struck-through original price, applies night colours over those choices, and toggles the price
 * icon. The isPackage flag, set through setPackage, steers both convert and setCommodityName. It
 * is read at bind time, so rows that are already bound keep their old look until they are bound
 * again.
 */
package cn.syvefen.android.component.goodgift

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.goodgift.view.RoundBackgroundColorSpan
import cn.syvefen.android.square.giftmoji.model.bean.Commodity
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import cn.syvefen.lib.basic.utils.ListUtils
import cn.syvefen.lib.basic.utils.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.ringglide.transform.GlideRoundTransform

class GoodGiftCommodityLoadAdapter(var activity: Context, layoutResId: Int) :
    BaseQuickAdapter<Commodity, GoodGiftCommodityLoadAdapter.CommodityVH>(
        layoutResId
    ), LoadMoreModule {
    /**
     * This getter builds a new RequestOptions on every access: a center crop followed by
     * GlideRoundTransform with radius 8 and the boolean flags exactly as passed.
     */
    private val options: RequestOptions
        get() = RequestOptions().centerCrop()
            .transform(GlideRoundTransform(8, true, true, false, false))

    private var isPackage = false

    fun setPackage(isPackage: Boolean) {
        this.isPackage = isPackage
    }

    /**
     * The preference is read on every bind, so a night-mode change shows up on rows that are bound
     * after it.
     */
    private val isNight: Boolean
        get() = SPUtils.getBoolean(R.string.sp_night_mode)

    @SuppressLint("SetTextI18n")
    override fun convert(holder: CommodityVH, item: Commodity) {
        Glide.with(activity).load(item.commodityUrl).apply(options).into(holder.content)
        setCommodityName(item, holder)
        // Both branches set the tag colour, text sizes and visibility explicitly because holders
        // are recycled, and a cell bound in the other mode would otherwise keep its styling.
        if (isPackage) {
            holder.commodityPriceTag.setTextColor(ContextCompat.getColor(holder.commodityPriceTag.context, R.color.color_909090))
            holder.commodityPriceTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            holder.commodityPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            holder.commodityPriceTag.text = "可赠数量"
            holder.commodityPrice.text = java.lang.String.valueOf(item.backpackBalance)
            holder.commodityOriginPrice.visibility = View.GONE
        } else {
            holder.commodityPriceTag.setTextColor(ContextCompat.getColor(holder.commodityPriceTag.context, R.color.color_25D4D0))
            holder.commodityPriceTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            holder.commodityPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            holder.commodityPriceTag.text = "¥"
            holder.commodityPrice.text = item.price.toString()
            // The cell shows a discount only when the values differ. With price 9.9 and
            // originalPrice 9.9 the origin view is hidden; with originalPrice 12 it shows "¥12"
            // struck through.
            if (item.originalPrice == item.price) {
                holder.commodityOriginPrice.visibility = View.GONE
            } else {
                holder.commodityOriginPrice.visibility = View.VISIBLE
                // The strike-through flag is added to the existing paint flags.
                holder.commodityOriginPrice.paint.flags = holder.commodityOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                holder.commodityOriginPrice.text = "¥" + item.originalPrice
            }
        }
        // This runs after the mode branch, so in night mode these colours replace the ones chosen
        // above, including the price-tag colour for each mode.
        if (isNight) {
            holder.commodityName.setTextColor(ContextCompat.getColor(holder.commodityName.context, R.color.color_686881))
            holder.commodityPrice.setTextColor(ContextCompat.getColor(holder.commodityPrice.context, R.color.color_20A6AF))
            holder.commodityOriginPrice.setTextColor(ContextCompat.getColor(holder.commodityPrice.context, R.color.color_686881))
            if (isPackage) {
                holder.commodityPriceTag.setTextColor(ContextCompat.getColor(holder.commodityPriceTag.context, R.color.color_3b3b48))
            } else {
                holder.commodityPriceTag.setTextColor(ContextCompat.getColor(holder.commodityPriceTag.context, R.color.color_20A6AF))
            }
            holder.container.setBackgroundResource(R.drawable.bg_s00_night_corner_8)
        }
        // The visibility is set in both branches so that a recycled cell cannot keep an icon from
        // an earlier item.
        if (!TextUtils.isEmpty(item.priceIconUrl)) {
            holder.commodityTag.visibility = View.VISIBLE
            Glide.with(holder.commodityTag).load(item.priceIconUrl).into(holder.commodityTag)
        } else {
            holder.commodityTag.visibility = View.GONE
        }
    }

    /**
     * In package mode, or when there are no operation tags, the plain commodity name is used.
     * Otherwise each tag is prefixed as its own rounded label span before the name.
     */
    private fun setCommodityName(commodity: Commodity, vh: CommodityVH) {
        if (!isPackage && !ListUtils.isEmpty(commodity.operationTitleTagTexts)) {
            // Prefix the name with each operation tag drawn as a rounded label
            var start = 0
            val spanStr = SpannableStringBuilder()
            commodity.operationTitleTagTexts?.forEach {
                spanStr.append(it)
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended at a span's end outside it, so
                // neither the next tag nor the name picks up the previous label's background.
                spanStr.setSpan(
                    RoundBackgroundColorSpan(
                        activity.resources.getColor(R.color.color_s_11), activity.resources.getColor(R.color.color_s_00),
                        Dp2pxUtils.dip2px(2f).toFloat(), Dp2pxUtils.dip2px(4f), Dp2pxUtils.dip2px(12f).toFloat()
                    ),
                    start,
                    start + it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                start += it.length
            }
            spanStr.append(commodity.commodityName)
            vh.commodityName.text = spanStr
        } else {
            vh.commodityName.text = commodity.commodityName
        }
    }

    /**
     * The views are looked up once per holder. Each id must exist in the layout, because assigning
     * a missing view to these non-null properties throws when the holder is created.
     */
    class CommodityVH(itemView: View) : BaseViewHolder(itemView) {
        val container: ConstraintLayout = itemView.findViewById(R.id.fl_container)
        val content: ImageView = itemView.findViewById(R.id.iv_commodity)
        val commodityName: TextView = itemView.findViewById(R.id.tv_commodity)
        val commodityPrice: TextView = itemView.findViewById(R.id.tv_commodity_price)
        val commodityOriginPrice: TextView = itemView.findViewById(R.id.tv_commodity_origin_price)
        val commodityPriceTag: TextView = itemView.findViewById(R.id.tv_commodity_price_tag)
        val commodityTag: ImageView = itemView.findViewById(R.id.img_commodity_tag)
    }

}
