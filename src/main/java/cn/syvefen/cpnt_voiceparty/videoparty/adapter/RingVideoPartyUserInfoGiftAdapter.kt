/*
 * Binds each gift-sender row on a user card. A row whose sendUserId equals the giftWallEnter
 * marker shows only the gift wall entry. Other rows show the gift image and a name text. The
 * avatar, gift image and name text are set the same way for both kinds of row, and the gift amount
 * part of the name is drawn in a separate colour.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyGiftUserBean
import cn.syvefen.lib.basic.utils.SPUtils

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RingVideoPartyUserInfoGiftAdapter :
    BaseQuickAdapter<RingVideoPartyGiftUserBean, BaseViewHolder>(R.layout.c_vp_item_video_party_card_gift_user) {

    /**
     * A sendUserId equal to this value marks the row as the gift wall entry rather than a real
     * sender.
     */
    private val GIFT_WALL_ENTER = "giftWallEnter"

    /**
     * Shared by all rows and overwritten on every bind before use, so its starting value is never
     * shown once binding reaches the format call.
     */
    private var keyword: String = "x1"

    private fun bindGiftData(helper: BaseViewHolder, data: RingVideoPartyGiftUserBean) {
        val sdvAvatar = helper.getView<RingAvatarView>(R.id.avatar)
        val ivGift = helper.getView<ImageView>(R.id.iv_gift)
        val ivGiftWallEnter= helper.getView<TextView>(R.id.gift_wall_enter)

        val tvGiftName = helper.getView<TextView>(R.id.tv_gift_name)
        val llGiftBg = helper.getView<RelativeLayout>(R.id.rl_gift_bg)

        // Visibility is set on both branches so a recycled view never keeps the other row kind's
        // state.
        if (GIFT_WALL_ENTER == data.sendUserId) {
            ivGiftWallEnter.visibility = View.VISIBLE
            ivGift.visibility = View.GONE
            tvGiftName.visibility = View.GONE
        } else {
            ivGiftWallEnter.visibility = View.GONE
            ivGift.visibility = View.VISIBLE
            tvGiftName.visibility = View.VISIBLE
        }

        llGiftBg.setBackgroundResource(R.drawable.shape_rect_s07_coner_12)

        // The avatar is shown only when an avatar name exists, otherwise it is removed from
        // layout.
        if (!TextUtils.isEmpty(data.senderUserAvatarName)) {
            visibleOrGone(sdvAvatar, true)
            HeadHelper.setNewAvatar(sdvAvatar, data.senderUserAvatarName, data.senderUserAvatarColor)
        } else {
            visibleOrGone(sdvAvatar, false)
        }

        // When there is no image URL, clearing first cancels any pending Glide load for the
        // recycled view so it cannot replace the empty-card drawable later.
        if (!TextUtils.isEmpty(data.commercialUrl)) {
            Glide.with(context)
                .load(data.commercialUrl)
                .into(ivGift)
        } else {
            Glide.with(context).clear(ivGift)
            ivGift.setImageResource(R.drawable.c_vp_img_gift_empty_card)
        }


        // Any exception from formatting, string building or colour parsing ends the name binding
        // silently, leaving the text view unchanged for this bind.
        kotlin.runCatching {
            // The amount text is built from the bag_amount string resource and giftAmount, then
            // appended after the gift name.
            keyword = String.format(context.getString(R.string.bag_amount), data.giftAmount)
            if (!TextUtils.isEmpty(data.giftName)) {
                val keyStr = StringBuffer("")
                keyStr.append(data.giftName)
                keyStr.append(keyword)
                val builder = SpannableString(keyStr)
                // The first "x" within the appended amount is taken as the start of the colored span.
                val indexExp = keyStr.indexOf("x", keyStr.length - keyword.length)
                // Example: name "Rose" plus amount "x3" gives "Rosex3" (length 6); the search
                // starts at index 4 and finds "x" there, so indices 4 to 6 are coloured. With no
                // "x" in the amount part, the text stays uncoloured.
                if (indexExp > -1) {
                    builder.setSpan(
                        ForegroundColorSpan(Color.parseColor(select(SPUtils.getBoolean(R.string.sp_night_mode), "#686881", "#282828"))),
                        indexExp, indexExp + keyword.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                tvGiftName.text = builder
                tvGiftName.isSelected = true
            } else {
                // An empty gift name shows a fixed placeholder in place of name and amount.
                tvGiftName.text = "虚位以待"
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: RingVideoPartyGiftUserBean) {
        bindGiftData(holder, item)
    }

}
