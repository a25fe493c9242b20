/*
 * Binds one recommended commodity row, view type 0. The row shows a remaining/stock count with the
 * remaining number styled, an image, a title, an optional intro, a price, an action label and a
 * collect icon. The first convert does a full bind, while the payload convert touches only the
 * collect icon and leaves the image and texts as they are. The three spans are built lazily once
 * per provider and reused on every bind.
 */
package cn.syvefen.android.nft.ui.adapter.provider

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.nft.model.NftExhibitionCasherRModel
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmNftWishListRecommendItemBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WishRecommendItemProvider(private val isHost:Boolean): BaseItemProvider<NftExhibitionCasherRModel>() {

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.l_cm_nft_wish_list_recommend_item

    private val textSizeSpan by lazy {
        AbsoluteSizeSpan(18, true)
    }

    private val textColorSpan by lazy {
        // Because this is lazy, the color is resolved from context on first use during a bind
        // rather than when the provider is constructed.
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_s_01))
    }

    private val textStyleSpan by lazy {
        StyleSpan(Typeface.BOLD)
    }

    override fun convert(helper: BaseViewHolder, item: NftExhibitionCasherRModel) {
        LCmNftWishListRecommendItemBinding.bind(helper.itemView).run {
            // If the commodity is null, the stock, image and text views are cleared so a recycled
            // view does not keep what it last showed.
            item.coinCommodityCasherRModel?.let { commodity ->
                val remindNum = commodity.remainNum
                val stickNum = commodity.stockNum
                val remindNumStr = remindNum.toString()
                // With remainNum 12 and stockNum 50, this gives the prefix followed by 12/50, and
                // indices 3 up to 3 + 2 cover exactly "12".
                val numInfo = "$KEY_NFT_SUPER$remindNumStr/$stickNum"
                val numInfoSpan = SpannableStringBuilder.valueOf(numInfo)
                // All three spans cover the same range, so only the remaining count is colored,
                // set to 18dp and made bold, while the slash and stock keep the view's style.
                numInfoSpan.setSpan(textColorSpan, 3, 3 + remindNumStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                numInfoSpan.setSpan(textSizeSpan, 3, 3 + remindNumStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                numInfoSpan.setSpan(textStyleSpan, 3, 3 + remindNumStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tvNftNewItemCount.text = numInfoSpan

                // Restores visibility, since the null branch below sets this view INVISIBLE and
                // the holder may be reused.
                ivNftNewItemImg.visibility = View.VISIBLE

                ivNftNewItemImg
                        .setRadius(8)
                        .load(commodity.commodityUrl)
                tvNftNewItemTitle.text = commodity.commodityName ?: ""
                // The intro view is hidden unless the intro passes isNotEmpty, and a null intro is
                // set as an empty string.
                tvNftNewItemDes.visibleOrGone(commodity.commodityIntro.isNotEmpty())
                tvNftNewItemDes.text = commodity.commodityIntro ?: ""
                tvNftPrice.text = commodity.price?.toString() ?: "0"
            } ?: run {
                tvNftNewItemCount.text = ""
                ivNftNewItemImg.visibility = View.INVISIBLE
                tvNftNewItemTitle.text = ""
                tvNftNewItemDes.visibleOrGone(false)
                tvNftNewItemDes.text = ""
                tvNftPrice.text = "0"
            }

            // A missing commodity counts as 0 remaining here, so it gets the detail label.
            val addRemindNum = item.coinCommodityCasherRModel?.remainNum ?: 0
            val superRemindNum = item.coinCommodityCasherRModel?.remainNum ?: 0
            // Worked cases: remainNum 0 gives the detail label, while -1 or any positive count
            // falls through to the host or non-host label.
            if (addRemindNum <= 0 && superRemindNum != -1){
                tvNftBuy.text = context.getString(R.string.ct_nft_wish_list_detail)
            }else{
                if (isHost){
                    tvNftBuy.text = context.getString(R.string.ct_nft_wish_list_buy)
                }else{
                    tvNftBuy.text = context.getString(R.string.ct_nft_wish_list_presenter)
                }

            }

            // The like model may be null, and the safe call makes a null model count as not
            // collected, so the disabled icon is set.
            item.userPersonalizeItemDigitalLikeRModel.let {
                if (it?.userCollect == true) {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,
                            ContextCompat.getDrawable(context, R.drawable.ct_nft_exhibition_collect_enable),
                            null,
                            null)
                } else {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,
                            ContextCompat.getDrawable(context, R.drawable.ct_nft_exhibition_collect_disable),
                            null,
                            null)
                }
            }
        }
    }

    /**
     * Only the collect icon is redrawn, and the payload contents are not read. When the like model
     * is null the icon is left unchanged, unlike the full bind, which shows it as disabled.
     */
    override fun convert(helper: BaseViewHolder, item: NftExhibitionCasherRModel, payloads: List<Any>) {
        LCmNftWishListRecommendItemBinding.bind(helper.itemView).run {
            item.userPersonalizeItemDigitalLikeRModel?.let {
                if (it.userCollect) {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,
                            ContextCompat.getDrawable(context, R.drawable.ct_nft_exhibition_collect_enable),
                            null,
                            null)
                } else {
                    tvCollect.setCompoundDrawablesWithIntrinsicBounds(null,
                            ContextCompat.getDrawable(context, R.drawable.ct_nft_exhibition_collect_disable),
                            null,
                            null)
                }
            }
        }
    }

    companion object {
        /**
         * The prefix is three characters including the trailing space, which is why the spans
         * start at index 3.
         */
        private const val KEY_NFT_SUPER = "剩余 "
    }
}
