/*
 * Renders one chat row for a giftmoji message, with a cover image and a styled caption; sent and
 * received rows share the same binding. bind wraps the row in a ViewHolder and passes its cover
 * ImageView to getTipContent. getTipContent parses the message's "json" ext into a Commodity, then
 * parses that commodity's gifExtUrl string into a CommodityGifExtBean. It shows or hides the
 * greeting-card views, starts Glide loads into the cover as a side effect, and returns the
 * caption. The chosen state depends first on the peer's app version from mToUser, then on
 * msgStatus and the "giftmoji_type" trans ext. loadGif is the shared path that plays the looping
 * animated image.
 */
package cn.syvefen.android.component.chat.widget

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.square.giftmoji.model.bean.Commodity
import cn.syvefen.android.square.giftmoji.model.bean.CommodityGifExtBean
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.imlib.msg.chat.msgContent
import cn.syvefen.imlib.utils.GsonUtils
import cn.syvefen.lib.basic.utils.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Adds no state of its own. The type, peer user and click listener go straight to
 * SimpleRowChatDualLayoutItem, which supplies mToUser and context to the methods below.
 */
class GiftmojiItem(type: Int, toUser: ImUserBean?, listener: AbsChatDualItem.OnRowChatItemClickListener?) :
    SimpleRowChatDualLayoutItem(type, toUser, listener) {
    override fun getSendContentLayout(): Int = R.layout.c_ct_item_chat_gift_moji_send

    override fun getReceiveContentLayout(): Int = R.layout.c_ct_item_chat_gift_moji_receive

    /**
     * Payloads are not used here, so a partial update rebinds the whole row the same way a full
     * bind does.
     */
    override fun bindSendView(vh: AbsChatDualItem.SendViewHolder, data: ImMessage, position: Int, payloads: List<Any>) {
        bind(vh, position, data)
    }

    /**
     * Received rows go through the same bind as sent rows. Which caption a row gets depends on
     * msgStatus, not on which of these two entry points called bind.
     */
    override fun bindReceiveView(vh: AbsChatDualItem.ReceiveViewHolder, data: ImMessage, position: Int, payloads: List<Any>) {
        bind(vh, position, data)
    }

    /**
     * Runs getTipContent before assigning its result. That call also sets the greeting-card views'
     * visibility and starts the cover image load, so binding the caption is what updates the rest
     * of the row.
     */
    private fun bind(holder: EasyViewHolder, position: Int, message: ImMessage) {
        // A new ViewHolder wrapper is made on each bind, so obtainView runs for tv_tip and
        // iv_cover every time a row is bound.
        val vh = ViewHolder(holder)
        vh.tvTip.text = getTipContent(message, vh.ivCover, vh)
    }


    /**
     * Always returns a SpannableString and always assigns a cover image request, either directly
     * or through loadGif, along every path. Each branch pairs a caption string with a color
     * resource and a size of 12 or 13 sp. The image comes from a URL in goodGiftBean when one is
     * present, and from a fixed fallback otherwise.
     */
    private fun getTipContent(message: ImMessage, imageView: ImageView, viewHolder: ViewHolder): SpannableString {
        var tip: SpannableString
        // goodGiftBean stays null when there is no JsonMsg, when the Commodity cannot be obtained,
        // or when its gifExtUrl is empty. In each of those cases every image choice below uses its
        // fixed fallback.
        val jsonMsg = message.chatMessage.msgContent as JsonMsg?
        var goodGiftBean: CommodityGifExtBean? = null
        if (jsonMsg != null) {
            // The "json" ext is read as a String and mapped onto Commodity. Both the greeting-card
            // flag and the nested gif JSON come from this one object.
            val commodity: Commodity? = GsonUtils.jsonToEntity(
                jsonMsg.getExt("json") as String?,
                Commodity::class.java
            )
            // The three greeting-card views are shown only when a Commodity exists and
            // existGreetingCard is true. Rows are rebound, so every other path sets them to GONE;
            // otherwise a previous message's card could stay visible.
            if (commodity != null && commodity.existGreetingCard) {
                viewHolder.setVisibility(R.id.good_gift_card_bg, View.VISIBLE)
                viewHolder.setVisibility(R.id.good_gift_card_icon, View.VISIBLE)
                viewHolder.setVisibility(R.id.good_gift_text, View.VISIBLE)
            } else {
                viewHolder.setVisibility(R.id.good_gift_card_bg, View.GONE)
                viewHolder.setVisibility(R.id.good_gift_card_icon, View.GONE)
                viewHolder.setVisibility(R.id.good_gift_text, View.GONE)
            }
            // gifExtUrl holds a JSON string, not an address. It is parsed a second time into
            // CommodityGifExtBean, which supplies the static and animated image URLs used below.
            goodGiftBean = if (!TextUtils.isEmpty(commodity?.gifExtUrl)) {
                GsonUtils.jsonToEntity(
                    commodity?.gifExtUrl,
                    CommodityGifExtBean::class.java
                )
            } else null
        } else {
            viewHolder.setVisibility(R.id.good_gift_card_bg, View.GONE)
            viewHolder.setVisibility(R.id.good_gift_card_icon, View.GONE)
            viewHolder.setVisibility(R.id.good_gift_text, View.GONE)
        }
        val toUser = mToUser
        // The peer's app is too old to show giftmoji states
        if (toUser?.userAppVersion != null && AppUtils.compareVersion(toUser.userAppVersion.version, "3.62.0") < 0) {
            loadGif(imageView, goodGiftBean)
            tip = SpannableString("\u5bf9\u65b9\u7248\u672c\u8fc7\u4f4e\uff0c\u5feb\u63d0\u9192Ta\u5347\u7ea7\u4e0b\u5427")
            val colorStateList: ColorStateList = context.getResources().getColorStateList(R.color.color_02)
            // The size argument of TextAppearanceSpan is in pixels, so the sp value is converted
            // first. The "default" family, NORMAL style and null link color repeat the same way in
            // every branch below.
            val textAppearance = TextAppearanceSpan(
                "default",
                Typeface.NORMAL,
                Dp2pxUtils.sp2px(context, 13f),
                colorStateList,
                null
            )
            // The span covers the whole caption from index 0 to its length.
            // SPAN_EXCLUSIVE_EXCLUSIVE does not matter here because the text is never edited
            // afterwards.
            tip.setSpan(textAppearance, 0, tip.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            // Read once and then tested in a fixed order. Because 5 and 4 are checked before ">
            // 0", a type of 3 reaches the afterUnpackStaticUrl branch, while 0 or any negative
            // value reaches the final else.
            val giftmojiType: Int = message.chatMessage.getIntTransExt("giftmoji_type")
            // msgStatus 2 selects one set of captions and every other status selects another. Both
            // when blocks use the same type order and the same image URLs; they differ only in
            // caption text and, in the final else, in color, size and span start.
            if (message.msgStatus == 2) {
                when {
                    giftmojiType == 5 -> {
                        // Type 5 shows invalidStaticUrl when it is non-empty, otherwise a fixed
                        // fallback image. Glide.with(imageView) ties the request to that view, so
                        // loading into it replaces any earlier request on the same recycled view.
                        if (!TextUtils.isEmpty(goodGiftBean?.invalidStaticUrl)) {
                            Glide.with(imageView).load(goodGiftBean?.invalidStaticUrl)
                                .placeholder(R.drawable.placeholder_loading).into(imageView)
                        } else {
                            Glide.with(imageView)
                                .load("https://cdn.example/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/good_gift/img_goodgift_fail.png")
                                .placeholder(R.drawable.placeholder_loading).into(imageView)
                        }
                        tip = SpannableString("\u5df2\u5931\u6548")
                        val colorStateList: ColorStateList =
                            context.getResources().getColorStateList(R.color.color_s_11)
                        val textAppearance = TextAppearanceSpan(
                            "default",
                            Typeface.NORMAL,
                            Dp2pxUtils.sp2px(context, 13f),
                            colorStateList,
                            null
                        )
                        tip.setSpan(textAppearance, 0, tip.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // Type 4 uses refundStaticUrl with its own fallback. Its caption uses the same
                    // color_s_11 as type 5.
                    giftmojiType == 4 -> {
                        if (!TextUtils.isEmpty(goodGiftBean?.refundStaticUrl)) {
                            Glide.with(imageView).load(goodGiftBean?.refundStaticUrl)
                                .placeholder(R.drawable.placeholder_loading).into(imageView)
                        } else {
                            Glide.with(imageView)
                                .load("https://cdn.example/%E5%A5%BD%E7%89%A9/already_back.png")
                                .placeholder(R.drawable.placeholder_loading).into(imageView)
                        }
                        tip = SpannableString("\u5df2\u9000\u8fd8")
                        val colorStateList: ColorStateList =
                            context.getResources().getColorStateList(R.color.color_s_11)
                        val textAppearance = TextAppearanceSpan(
                            "default",
                            Typeface.NORMAL,
                            Dp2pxUtils.sp2px(context, 13f),
                            colorStateList,
                            null
                        )
                        tip.setSpan(textAppearance, 0, tip.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // Any other positive type uses afterUnpackStaticUrl with its own fallback and
                    // a color_s_06 caption.
                    giftmojiType > 0 -> {
                        if (!TextUtils.isEmpty(goodGiftBean?.afterUnpackStaticUrl)) {
                            Glide.with(imageView).load(goodGiftBean?.afterUnpackStaticUrl)
                                .placeholder(R.drawable.placeholder_loading).into(imageView)
                        } else {
                            Glide.with(imageView)
                                .load("https://cdn.example/admin/2020-12-08/c1bb5f0f-c9df-45ab-9b6a-8b4fa2eb679a.png")
                                .placeholder(R.drawable.placeholder_loading).into(imageView)
                        }
                        tip = SpannableString("\u5df2\u62c6\u53d6")
                        val colorStateList: ColorStateList =
                            context.getResources().getColorStateList(R.color.color_s_06)
                        val textAppearance = TextAppearanceSpan(
                            "default",
                            Typeface.NORMAL,
                            Dp2pxUtils.sp2px(context, 13f),
                            colorStateList,
                            null
                        )
                        tip.setSpan(textAppearance, 0, tip.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    else -> {
                        // Zero or a negative type shows the animated image through loadGif instead
                        // of a static picture.
                        loadGif(imageView, goodGiftBean)
                        tip = SpannableString("\u9001\u4f60\u4e2a\u597d\u7269 \u70b9\u51fb\u9886\u53d6")
                        val colorStateList: ColorStateList =
                            context.getResources().getColorStateList(R.color.color_s_01)
                        val textAppearance = TextAppearanceSpan(
                            "default",
                            Typeface.NORMAL,
                            Dp2pxUtils.sp2px(context, 12f),
                            colorStateList,
                            null
                        )
                        // This caption is the only one at 12 sp. Its span starts at index 5, so
                        // the first five characters keep the TextView's own appearance and only
                        // the rest takes color_s_01.
                        tip.setSpan(textAppearance, 5, tip.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            } else {
                // Reached for any msgStatus other than 2. The images match the block above; only
                // the caption strings and, in the else case, the color and span range differ.
                when {
                    giftmojiType == 5 -> {
                        if (!TextUtils.isEmpty(goodGiftBean?.invalidStaticUrl)) {
                            Glide.with(imageView).load(goodGiftBean?.invalidStaticUrl)
                                .placeholder(R.drawable.placeholder_loading).into(imageView)
                        } else {
                            Glide.with(imageView)
                                .load("https://cdn.example/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/good_gift/img_goodgift_fail.png")
                                .placeholder(R.drawable.placeholder_loading).into(imageView)
                        }
                        tip = SpannableString("\u5df2\u5931\u6548")
                        val colorStateList: ColorStateList =
                            context.getResources().getColorStateList(R.color.color_s_11)
                        val textAppearance = TextAppearanceSpan(
                            "default",
                            Typeface.NORMAL,
                            Dp2pxUtils.sp2px(context, 13f),
                            colorStateList,
                            null
                        )
                        tip.setSpan(textAppearance, 0, tip.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    giftmojiType == 4 -> {
                        if (!TextUtils.isEmpty(goodGiftBean?.refundStaticUrl)) {
                            Glide.with(imageView).load(goodGiftBean?.refundStaticUrl)
                                .placeholder(R.drawable.placeholder_loading).into(imageView)
                        } else {
                            Glide.with(imageView)
                                .load("https://cdn.example/%E5%A5%BD%E7%89%A9/already_back.png")
                                .placeholder(R.drawable.placeholder_loading).into(imageView)
                        }
                        tip = SpannableString("\u5bf9\u65b9\u5df2\u9000\u8fd8")
                        val colorStateList: ColorStateList =
                            context.getResources().getColorStateList(R.color.color_s_11)
                        val textAppearance = TextAppearanceSpan(
                            "default",
                            Typeface.NORMAL,
                            Dp2pxUtils.sp2px(context, 13f),
                            colorStateList,
                            null
                        )
                        tip.setSpan(textAppearance, 0, tip.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    giftmojiType > 0 -> {
                        if (!TextUtils.isEmpty(goodGiftBean?.afterUnpackStaticUrl)) {
                            Glide.with(imageView).load(goodGiftBean?.afterUnpackStaticUrl)
                                .placeholder(R.drawable.placeholder_loading).into(imageView)
                        } else {
                            Glide.with(imageView)
                                .load("https://cdn.example/admin/2020-12-08/c1bb5f0f-c9df-45ab-9b6a-8b4fa2eb679a.png")
                                .placeholder(R.drawable.placeholder_loading).into(imageView)
                        }
                        tip = SpannableString("\u5bf9\u65b9\u5df2\u62c6\u53d6")
                        val colorStateList: ColorStateList =
                            context.getResources().getColorStateList(R.color.color_s_06)
                        val textAppearance = TextAppearanceSpan(
                            "default",
                            Typeface.NORMAL,
                            Dp2pxUtils.sp2px(context, 13f),
                            colorStateList,
                            null
                        )
                        tip.setSpan(textAppearance, 0, tip.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    else -> {
                        // Plays the same animated image as the msgStatus 2 else branch, but here
                        // the span covers the whole caption at 13 sp in color_s_02.
                        loadGif(imageView, goodGiftBean)
                        tip = SpannableString("\u5bf9\u65b9\u672a\u62c6\u53d6")
                        val colorStateList: ColorStateList =
                            context.getResources().getColorStateList(R.color.color_s_02)
                        val textAppearance = TextAppearanceSpan(
                            "default",
                            Typeface.NORMAL,
                            Dp2pxUtils.sp2px(context, 13f),
                            colorStateList,
                            null
                        )
                        tip.setSpan(textAppearance, 0, tip.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
        return tip
    }

    /**
     * Wraps the existing row's itemView rather than inflating a new view. tvTip and ivCover are
     * found by id once, when this wrapper is constructed.
     */
    class ViewHolder(vh: EasyViewHolder) : EasyViewHolder(vh.itemView) {
        var tvTip: TextView
        var ivCover: ImageView

        init {
            tvTip = obtainView(R.id.tv_tip)
            ivCover = obtainView(R.id.iv_cover)
        }
    }

    /**
     * Uses Glide.with(context) rather than the view, unlike the static loads above, so this
     * request follows that context's lifecycle.
     */
    private fun loadGif(view: ImageView, good: CommodityGifExtBean?) {
        // Falls back to a fixed GIF when good is null or its unOpenGifUrl is empty. The loading
        // placeholder is shown until the image arrives.
        Glide.with(context).load(if (TextUtils.isEmpty(good?.unOpenGifUrl)) "https://cdn.example/admin/2020-12-08/1123eb06-f9ba-4912-8988-3019682c90d3.gif" else good?.unOpenGifUrl).placeholder(R.drawable.placeholder_loading)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide go on with its normal failure handling on the
                    // target, so the listener only observes the failure.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?, model: Any,
                    target: Target<Drawable?>, dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Only an animated result is changed. A static Drawable from the same URL
                    // passes through untouched.
                    if (resource is GifDrawable) {
                        // A loop count of -1 is GifDrawable's loop-forever value, so the unopened
                        // animation repeats instead of following the count stored in the file.
                        resource.setLoopCount(-1)
                    }
                    // Returning false lets Glide put the resource into the view itself after the
                    // loop count has been set.
                    return false
                }
            }).into(view)
    }

}
