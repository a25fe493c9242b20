/*
 * Bottom sheet for one wish-list item: it shows the item's image, name and price, a protocol line
 * whose link part is coloured and clickable, and a button whose label depends on whether the
 * viewer is the host. The item and the host flag come in through the constructor and are only read
 * when the content view is built. The title bar is hidden and the height is fixed.
 */
package cn.syvefen.android.nft.ui

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.daldedex.android.Mate
import cn.daldedex.android.utils.MateScreenUtil
import cn.quarolor.android.component.RingRouter
import cn.syvefen.android.nft.model.NftWishListItemMo
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmNftCollectionBuyDialogBinding
import cn.syvefen.lib.sensetime.ui.metaverse.tool.ProtocolClickSpan
import cn.syvefen.lib.widget.bottomdialog.MateBottomDialogFragment

class NftCollectionBuyDialog(
    private val isHost:Boolean,
    val data:NftWishListItemMo):MateBottomDialogFragment() {
    /**
     * The height is given in dp and converted to pixels, so the sheet keeps the same physical size
     * on screens of any density.
     */
    override fun fixHeight(): Int {
        return  MateScreenUtil.dp2px(536f)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        setTitleViewVisibility(View.GONE)
        val binding = LCmNftCollectionBuyDialogBinding.inflate(inflater, container, false)
        binding.mivNftAvatar.load(data.propertyUrl)
        binding.tvName.text = data.propertyName
        binding.tvRingCoin.text = data.price.toString()

        val originalText = getString(R.string.l_cm_nft_wish_buy_dialog_protocol)
        val highlightText = getString(R.string.l_cm_nft_wish_buy_dialog_protocol_link)
        // The link string must occur inside the protocol string, or indexOf returns -1 and the
        // span range is invalid. For example, "Agree to Terms" with the link "Terms" gives start 9
        // and end 14.
        val startIndex = originalText.indexOf(highlightText)
        val endIndex = startIndex + highlightText.length
        val span = SpannableStringBuilder(originalText)
        // The literal carries an opaque alpha byte, so the colour shows as the intended
        // teal-looking value.
        span.setSpan(
            ForegroundColorSpan(0xFF25D4D0.toInt()),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The clickable span covers the same range as the colour span, so the clickable part and
        // the coloured part line up. With INCLUSIVE_EXCLUSIVE, text inserted at the start of the
        // range takes both styles and text inserted at the end takes neither.
        span.setSpan(object : ProtocolClickSpan() {
            override fun onClick(widget: View) {
            }
        }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.tvAgreement.setText(span)
        binding.tvAgreement.setOnClickListener {
            RingRouter.instance().build("").navigate()
        }
        if (isHost){
            binding.tvBuy.text = Mate.appContext.getString(R.string.ct_nft_wish_list_buy)
        } else {
            binding.tvBuy.text = Mate.appContext.getString(R.string.ct_nft_wish_list_presenter)
        }
        binding.tvBuy.setOnClickListener {
        }

        return binding.root
    }

    companion object{
        const val DATA_KEY = "WishListItem"
    }
}
