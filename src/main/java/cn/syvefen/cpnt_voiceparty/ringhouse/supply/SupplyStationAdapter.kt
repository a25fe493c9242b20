/*
 * Shows each SupplyProduct as one row of a product list that can load more pages. convert runs
 * three binders on every row in a fixed order: picture and text, then the buy buttons, then a
 * position tag. The button binder asks the DataBus room driver on every bind whether the current
 * user owns the room. The owner sees a show/hide-link toggle; other users see buy buttons instead.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.supply

import android.widget.ImageView
import android.widget.TextView

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.SupplyProduct
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SupplyStationAdapter(private val dataBus: DataBus?) : BaseQuickAdapter<SupplyProduct, BaseViewHolder>(
    R.layout.c_vp_supply_station_item_layout), LoadMoreModule {

    private fun bindProductInfo(holder: BaseViewHolder, product: SupplyProduct) {
        val ivProductIcon = holder.getView<ImageView>(R.id.ivProductIcon)
        val tvProductName = holder.getView<TextView>(R.id.tvProductName)
        val tvProductDesc = holder.getView<TextView>(R.id.tvProductDesc)
        val tvProductPrice = holder.getView<TextView>(R.id.tvProductPrice)

        Glide.with(ivProductIcon).load(product.pictureUrl).into(ivProductIcon)
        tvProductName.text = product.name
        tvProductDesc.text = product.title
        // The price is printed as it comes from the bean, with a yuan sign in front and no number
        // formatting.
        tvProductPrice.text = "¥${product.price}"
    }

    private fun bindProductBtnStatus(holder: BaseViewHolder, product: SupplyProduct) {
        val tvBuyToMe = holder.getView<TextView>(R.id.tvBuyToMe)
        val tvBuyToOther = holder.getView<TextView>(R.id.tvBuyToOther)

        // A null dataBus, no driver or no room info all give a null roomInfo, and the user is then
        // treated as not the owner.
        val roomInfo = dataBus.getRingHouseDriver()?.getMyInfoInRoom()
        val isRoomCreator = roomInfo?.isOwner ?: false

        //本人不是房主 && 商品可赠送给我
        tvBuyToMe.visibleOrGone(!isRoomCreator && product.showBuyToMe())

        // Rows are recycled, so the default background and text colour are set again on every
        // bind. Without this, a row that once showed the "displaying" style would keep it.
        tvBuyToOther.setBackgroundResource(R.drawable.c_vp_tag_bg_s01_corner_14)
        tvBuyToOther.setTextColor(context.resources.getColor(R.color.color_s_00))
        // For the owner, a null displaying counts as not displayed, so the label reads "展出链接".
        // Only displaying == true switches to the highlighted style and "收起链接".
        tvBuyToOther.text = if (isRoomCreator) {
            if (product.displaying == true) {
                tvBuyToOther.setBackgroundResource(R.drawable.c_vp_bg_color_01_corner_14)
                tvBuyToOther.setTextColor(context.resources.getColor(R.color.color_s_01))
                "收起链接"
            } else {
                "展出链接"
            }
        } else {
            // Non-owners get "前往抢购" for products from outside the station and "购买送Ta" for all
            // others.
            if (product.isOutSideStationProduct()) "前往抢购" else "购买送Ta"
        }
    }

    private fun bindProductTag(holder: BaseViewHolder, product: SupplyProduct) {
        val tvProductTag = holder.getView<TextView>(R.id.tvProductTag)
        // getItemPosition gives a 0-based index, which becomes a 1-based number here. For example,
        // index 4 shows "5", and index 999 gives 1000, which is capped to "999+".
        val position = getItemPosition(product) + 1
        if (position > 999) {
            tvProductTag.text = "999+"
        } else {
            tvProductTag.text = position.toString()
        }
    }

    /**
     * Each binder reads only its own views, so this order does not change the result.
     */
    override fun convert(holder: BaseViewHolder, item: SupplyProduct) {
        bindProductInfo(holder, item)
        bindProductBtnStatus(holder, item)
        bindProductTag(holder, item)
    }
}
