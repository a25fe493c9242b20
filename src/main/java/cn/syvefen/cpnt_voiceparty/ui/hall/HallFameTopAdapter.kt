/*
 * Binds each card of a three-slot hall-of-fame podium in a grid: convert first sizes and styles
 * the card by its data position, then fills in or blanks its user content. Position 1 is the
 * enlarged first-place card with a golden frame, position 0 is silver and every other position is
 * copper. Each colour has a separate frame drawable that is used when HeadHelper.isOctagon accepts
 * the avatar name. The settable rankMode becomes the label before each user's value, with a fixed
 * default label when it is null.
 */
package cn.syvefen.cpnt_voiceparty.ui.hall

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.HallFameUserInfo
import cn.syvefen.lib.basic.utils.Dp2pxUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HallFameTopAdapter(var rankMode: String? = null) : BaseQuickAdapter<HallFameUserInfo, BaseViewHolder>(
    R.layout.c_vp_hall_fame_top_child_item
) {

    /**
     * Layout runs before content on every bind because recycled holders keep the sizes and margins
     * of the slot they last showed, so both branches below set the same seven values.
     */
    override fun convert(holder: BaseViewHolder, item: HallFameUserInfo) {
        bindUserParams(holder, item)
        bindUserInfo(holder, item)
    }

    private fun bindUserParams(holder: BaseViewHolder, item: HallFameUserInfo) {
        val ivAvatarBg = holder.getView<ImageView>(R.id.iv_avatar_bg)
        val ivAvatar = holder.getView<RingAvatarView>(R.id.iv_top_user_avatar)
        val containerView = holder.getView<ConstraintLayout>(R.id.container)
        val tvUserStatus = holder.getView<TextView>(R.id.tv_top_user_status)

        // These casts assume the avatar views and status text sit in a ConstraintLayout and that
        // the card root is a direct GridLayoutManager child; any other parent throws
        // ClassCastException here.
        val avatarBgLp = ivAvatarBg.layoutParams as ConstraintLayout.LayoutParams
        val avatarLp = ivAvatar.layoutParams as ConstraintLayout.LayoutParams
        val containerLp = containerView.layoutParams as GridLayoutManager.LayoutParams
        val userStatusLp = tvUserStatus.layoutParams as ConstraintLayout.LayoutParams

        // The middle slot holds the first place and is drawn larger
        if (getItemPosition(item) == 1) {
            // First place gets a 116dp frame around an 81dp avatar with no container top margin,
            // while the others get 88dp and 60dp with a 28dp container margin, so the middle card
            // starts 28dp higher than its neighbours.
            avatarBgLp.width = Dp2pxUtils.dip2px(116f)
            avatarBgLp.height = Dp2pxUtils.dip2px(116f)
            avatarLp.width = Dp2pxUtils.dip2px(81f)
            avatarLp.height = Dp2pxUtils.dip2px(81f)
            val avatarName = item.userInfo?.avatarName
            if (HeadHelper.isOctagon(avatarName)) {
                ivAvatarBg.setBackgroundResource(R.drawable.c_vp_hall_fame_nft_golden)
            } else {
                ivAvatarBg.setBackgroundResource(R.drawable.c_vp_hall_fame_golden)
            }
            avatarLp.topMargin = Dp2pxUtils.dip2px(34.5f)
            containerLp.topMargin = 0
            // The status top margin follows the frame size: 111dp under the 116dp frame and 77dp
            // under the 88dp one.
            userStatusLp.topMargin = Dp2pxUtils.dip2px(111f)
        } else {
            val avatarName = item.userInfo?.avatarName
            // Outside the middle slot only position 0 is silver; position 2, and any later
            // position, falls to copper.
            if (getItemPosition(item) == 0) {
                if (HeadHelper.isOctagon(avatarName)) {
                    ivAvatarBg.setBackgroundResource(R.drawable.c_vp_hall_fame_nft_silver)
                } else {
                    ivAvatarBg.setBackgroundResource(R.drawable.c_vp_hall_fame_silver)
                }
            } else {
                if (HeadHelper.isOctagon(avatarName)) {
                    ivAvatarBg.setBackgroundResource(R.drawable.c_vp_hall_fame_nft_copper)
                } else {
                    ivAvatarBg.setBackgroundResource(R.drawable.c_vp_hall_fame_copper)
                }
            }
            avatarBgLp.width = Dp2pxUtils.dip2px(88f)
            avatarBgLp.height = Dp2pxUtils.dip2px(88f)
            avatarLp.width = Dp2pxUtils.dip2px(60f)
            avatarLp.height = Dp2pxUtils.dip2px(60f)
            avatarLp.topMargin = Dp2pxUtils.dip2px(27f)
            containerLp.topMargin = Dp2pxUtils.dip2px(28f)
            userStatusLp.topMargin = Dp2pxUtils.dip2px(77f)
        }
        // Only the two image views get their params reassigned; containerLp and userStatusLp were
        // changed in place on the objects their views already hold.
        ivAvatarBg.layoutParams = avatarBgLp
        ivAvatar.layoutParams = avatarLp
    }

    private fun bindUserInfo(holder: BaseViewHolder, item: HallFameUserInfo) {
        val ivAvatar = holder.getView<RingAvatarView>(R.id.iv_top_user_avatar)
        val tvUserStatus = holder.getView<TextView>(R.id.tv_top_user_status)
        val tvUserName = holder.getView<TextView>(R.id.tv_name)
        val tvUserDesc = holder.getView<TextView>(R.id.tv_user_desc)
        // A card without userInfo is a padding slot: the avatar, status and description are hidden
        // and the name shows a fixed string.
        if (item.userInfo == null) {
            ivAvatar.visibility = View.GONE
            tvUserStatus.visibility = View.GONE
            tvUserDesc.visibility = View.GONE
            tvUserName.text = "虚位以待"
        } else {
            ivAvatar.visibility = View.VISIBLE
            tvUserDesc.visibility = View.VISIBLE
            // The name line shows the user's signature field.
            val name = item.userInfo?.signature
            tvUserName.text = name
            val avatarName = item.userInfo?.avatarName
            val avatarColor = item.userInfo?.avatarColor
            HeadHelper.setNewAvatar(ivAvatar, avatarName, avatarColor)
            // Status visibility is set in bindUserStatus, so a recycled card that had a status
            // hides it when the new status is null or empty.
            bindUserStatus(tvUserStatus, item.userStatus)
            bindUserDesc(tvUserDesc, item)
        }
    }

    private fun bindUserStatus(tvUserStatus: TextView, userStatus: String?) {
        tvUserStatus.run {
            visibleOrGone(userStatus.isNullOrEmpty().not())
            text = userStatus
        }
    }

    private fun bindUserDesc(tvUserDesc: TextView, item: HallFameUserInfo) {
        // Builds two lines on tvUserDesc: the rank label in #CDD1E5 and the charm value in
        // #FFFFFF, both at size 11, then a newline and the settled-time text in #CDD1E5 at size
        // 10; create() ends the chain.
        val span = SpanUtils.with(tvUserDesc)
            .append(rankMode ?: "灵魂力")
            .setForegroundColor(Color.parseColor("#CDD1E5"))
            .setFontSize(11, true)
            .append(" ${item.charmValue}")
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .setFontSize(11, true)
            .append("\n")
            .append("入驻时间 ${item.settledTime}")
            .setForegroundColor(Color.parseColor("#CDD1E5"))
            .setFontSize(10, true)
        span.create()
    }


}
