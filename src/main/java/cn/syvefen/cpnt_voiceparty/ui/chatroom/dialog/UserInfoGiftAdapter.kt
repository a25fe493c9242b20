/*
 * Renders the gift cards of a user info dialog from GiftUserModel items, with the background,
 * avatar, gift image and a name-plus-count label for each card. A model whose userId equals a
 * sentinel becomes the gift-wall entry instead of a gift. Background loads go through Glide into a
 * SimpleTarget stored in the background view's tag, so a recycled holder can cancel the earlier
 * load before starting a new one. Night mode, read from SPUtils, chooses both the background URL
 * and the count color.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.dialog

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.bean.GiftUserModel
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.basic.utils.SPUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserInfoGiftAdapter(data: MutableList<GiftUserModel>) :
    BaseQuickAdapter<GiftUserModel, BaseViewHolder>(R.layout.c_vp_item_card_gift_user, data) {

    /**
     * Sentinel userId: a model carrying this value is shown as the gift-wall entry rather than a
     * gift.
     */
    private val GIFT_WALL_ENTER = "giftWallEnter"
    /**
     * Holds the count suffix from the most recent bind; each convert call overwrites it before
     * reading it.
     */
    private var keyword: String = "x1"

    override fun convert(holder: BaseViewHolder, item: GiftUserModel) {
        val avatarView: RingAvatarView = holder.getView(R.id.avatar)
        val giftImage: ImageView = holder.getView(R.id.iv_gift)
        val giftWallEnter: TextView = holder.getView(R.id.gift_wall_enter)
        val giftName: TextView = holder.getView(R.id.tv_gift_name)
        val giftBackground: RelativeLayout = holder.getView(R.id.rl_gift_bg)

        // Both branches set all three views, because a recycled holder may still show the other
        // layout.
        if (GIFT_WALL_ENTER == item.userId) {
            giftWallEnter.visibility = View.VISIBLE
            giftImage.visibility = View.GONE
            giftName.visibility = View.GONE
        } else {
            giftWallEnter.visibility = View.GONE
            giftImage.visibility = View.VISIBLE
            giftName.visibility = View.VISIBLE
        }
        (giftBackground.getTag(R.id.rl_gift_bg) as? SimpleTarget<*>)?.let { Glide.with(context).clear(it) }
        // A remote background is used only when both day and night URLs are present. Otherwise the
        // fixed rounded drawable is set, which also replaces any background left by a recycled
        // row.
        if (!item.dayBgPicUrl.isNullOrEmpty()) {
            if (!item.nightBgPicUrl.isNullOrEmpty()) {
                // The image is decoded at 85x96 dp, and the night URL is used when the stored
                // night-mode flag is true.
                val target = Glide.with(context).asDrawable().override(85.dp(), 96.dp())
                    .load(if (SPUtils.getBoolean(R.string.sp_night_mode)) item.nightBgPicUrl else item.dayBgPicUrl)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            giftBackground.background = resource
                        }

                        // Nothing is reset on clear, so the old drawable stays until a new
                        // background is set.
                        override fun onLoadCleared(drawable: Drawable?) {}
                    })
                // Keeping the target in the tag lets the next bind find and clear it.
                giftBackground.setTag(R.id.rl_gift_bg, target)
            } else {
                giftBackground.setBackgroundResource(R.drawable.shape_rect_s07_coner_12)
            }
        } else {
            giftBackground.setBackgroundResource(R.drawable.shape_rect_s07_coner_12)
        }

        if (!TextUtils.isEmpty(item.avatarName)) {
            avatarView.visibleOrGone(true)
            HeadHelper.setNewAvatar(avatarView, item.avatarName, item.avatarColor)
        } else {
            avatarView.visibleOrGone(false)
        }

        // Without a commodity URL, the empty-card image is shown.
        if (!TextUtils.isEmpty(item.commodityUrl)) {
            Glide.with(context).load(item.commodityUrl).into(giftImage)
        } else {
            giftImage.setImageResource(R.drawable.c_vp_img_gift_empty_card)
        }

        try {
            val format = context.getString(R.string.bag_amount)
            // For example, if bag_amount formats 3 as "x3" and the name is "Rose", the text
            // becomes "Rosex3". The search from index 4 finds 4, so characters 4 through 6 are
            // colored.
            keyword = String.format(format, item.sendNum)
            if (!TextUtils.isEmpty(item.commodityName)) {
                val builder = StringBuffer()
                builder.append(item.commodityName)
                builder.append(keyword)
                val object_goods = SpannableString(builder)
                // The first "x" after the gift name is taken as the start of the count suffix.
                val indexOf = builder.indexOf("x", item.commodityName?.length ?: 0)
                // If the suffix contains no "x", the text is shown with no colored span.
                if (indexOf > -1) {
                    object_goods.setSpan(
                        ForegroundColorSpan(
                            Color.parseColor(
                                select(
                                    SPUtils.getBoolean(R.string.sp_night_mode), "#686881","#282828"
                                )
                            )
                        ),
                        indexOf,
                        indexOf + keyword.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                giftName.text = object_goods
                // The selected state is what a TextView with marquee ellipsizing needs in order to
                // scroll.
                giftName.isSelected = true
            } else {
                // Without a gift name, the count is dropped and fixed placeholder text is shown.
                giftName.text = "虚位以待"
            }
        } catch (e: Throwable) {
            // Formatting failures are ignored
        }
    }
}
