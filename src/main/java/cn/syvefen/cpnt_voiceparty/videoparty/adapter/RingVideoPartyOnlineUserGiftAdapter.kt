/*
 * Binds each row of a paged online-user list in a video party's gift view: the avatar with a
 * pendant from commodityUrl, a name marked for the owner and the viewer, a rank badge, a
 * contribution value, an invite/connection button and medals. The viewer's own row also gets a
 * highlighted background. A full bind runs through convert(holder, item), and a payload refresh
 * rebinds only the button through bindClickStatus. Ownership and the owner id are read lazily from
 * RingVideoPartyDriver once and reused for every row.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import android.util.TypedValue
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.CommonUtil
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.videoparty.RingVideoPartyDriver
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyUserInfoModel
import cn.syvefen.cpnt_voiceparty.videoparty.isOwner
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 在线用户列表
 */
class RingVideoPartyOnlineUserGiftAdapter : BaseQuickAdapter<RingVideoPartyUserInfoModel, BaseViewHolder>(R.layout.c_vp_dialog_video_party_gift_item_online_user), LoadMoreModule {
    /**
     * Computed on the first bind and cached, so later rows keep that first answer.
     */
    private val isOwner by lazy {
        RingVideoPartyDriver.instance.isOwner()
    }

    private val ownerUserId by lazy {
        // Any null along the driver, detail model, room model or ownerId chain yields an empty
        // string, which is also cached.
        RingVideoPartyDriver.instance?.get(RingVideoPartyDetailModel::class.java)?.videoRoomModel?.ownerId
            ?: ""
    }
    /**
     * The pendant is drawn at 64dp converted to pixels, square.
     */
    private val avatarPendantSize = ScreenUtils.dpToPx(64f).toInt()

    /**
     * 根据目标对象在线状态显示文案
     * 连线状态：0 未连线 1 已连线 2 已邀请
     */
    private fun bindClickStatus(holder: BaseViewHolder, model: RingVideoPartyUserInfoModel) {
        val tvClick = holder.getView<TextView>(R.id.btnClick)
        // Both flags are reset because holders are recycled. States 2 and 1 each change one flag
        // and rely on this reset for the other.
        tvClick.isEnabled = true
        tvClick.isSelected = false
        when (model.online) {
            // 已邀请
            2 -> {
                tvClick.isEnabled = false
                tvClick.text = "已邀请"
            }
            // 已连线
            1 -> {
                tvClick.isSelected = true
                tvClick.text = "抱下连线"
            }
            // 未连线
            0 -> {
                tvClick.isEnabled = true
                tvClick.isSelected = false
                tvClick.text = "邀请连线"
            }
            else -> {}
        }
    }

    override fun convert(holder: BaseViewHolder, item: RingVideoPartyUserInfoModel, payloads: List<Any>) {
        // A payload refresh updates only the button text and flags. The button's visibility keeps
        // the value from the last full bind.
        super.convert(holder, item, payloads)
        bindClickStatus(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: RingVideoPartyUserInfoModel) {
        val avatar = holder.getView<RingAvatarView>(R.id.avatar)
        HeadHelper.setNewAvatar(
            avatar,
            item.avatarName,
            item.avatarColor
        )
        //头像挂件
        HeadHelper.setAvatarGuardianPendant(item.commodityUrl, avatar, avatarPendantSize, avatarPendantSize)
        val consITem = holder.getView<ConstraintLayout>(R.id.consItem)
        // The background is cleared on every bind so that a recycled holder does not keep the
        // own-row highlight.
        consITem.setBackgroundResource(0)
        //头像+用户名
        if (item.userId == DataCenter.getUserId()) {
            // On the viewer's own row the name reads 我, with (群主) in front if the viewer owns the
            // room, and the highlight background is applied.
            holder.getView<TextView>(R.id.name).text = "${isOwner.select("(群主)", "")}我"
            holder.getView<ConstraintLayout>(R.id.consItem).setBackgroundResource(R.drawable.c_vp_shape_rect_rank_light)
        } else if (ownerUserId == item.userId) {
            holder.getView<TextView>(R.id.name).text = "(群主)" + item.signature
        } else {
            holder.getView<TextView>(R.id.name).text = item.signature
        }

        // 排名：-1 未上榜，前三名显示奖牌
        when (item.rank) {
            -1, null -> {
                // A rank of -1 or null shows 未上榜 as text at 10sp with no background.
                holder.getView<TextView>(R.id.ivRewardMedal).run{
                    text = "未上榜"
                    setTextSize(TypedValue.COMPLEX_UNIT_SP,10f)
                    setBackgroundResource(0)
                }
            }
            // Ranks 1 to 3 clear the text so only the medal drawable shows.
            1 -> {
                holder.getView<TextView>(R.id.ivRewardMedal).run{
                    text = ""
                    setBackgroundResource(R.drawable.c_vp_gift_vp_reward_one)
                }
            }
            2 -> {
                holder.getView<TextView>(R.id.ivRewardMedal).run{
                    text = ""
                    setBackgroundResource(R.drawable.c_vp_gift_vp_reward_two)
                }
            }
            3 -> {
                holder.getView<TextView>(R.id.ivRewardMedal).run{
                    text = ""
                    setBackgroundResource(R.drawable.c_vp_gift_vp_reward_three)
                }
            }
            else -> {
                // 其余显示名次
                val formatRank = if ((item.rank ?: 0) > 99) {
                    "99+"
                } else {
                    "${item.rank}"
                }
                // Every other rank, including 0, lands here. Values above 99 are capped, so 150
                // shows 99+ and 12 shows 12, at 15sp.
                holder.getView<TextView>(R.id.ivRewardMedal).run{
                    setTextSize(TypedValue.COMPLEX_UNIT_SP,15f)
                    text = formatRank
                    setBackgroundResource(0)
                }
            }
        }

        // 贡献值
        val tvAtaValue = holder.getView<TextView>(R.id.tvAtaValue)
        // A null ringValue is formatted as "0". The result of CommonUtil.getAvatarValue is
        // followed by 贡献值.
        tvAtaValue.text = String.format("%s贡献值",CommonUtil.getAvatarValue(item.ringValue ?: "0"))

        // The button shows only for the room owner, and not on rows with role 1.
        if (isOwner) {
            if (item.role == 1) {
                holder.setVisible(R.id.btnClick, false)
            } else {
                holder.setVisible(R.id.btnClick, true)
                bindClickStatus(holder, item)
            }
        } else {
            holder.setVisible(R.id.btnClick, false)
        }
        //挂件
        val medalContainerView = holder.getView<MedalContainerView>(R.id.medalContainerView)
        // An empty or null medalInfo hides the medal container. Otherwise the ids become medal
        // models via MedalHelper.
        if (item.medalInfo.isNullOrEmpty()) {
            medalContainerView.letGone()
        } else {
            medalContainerView.letVisible()
            val videoPartyMedalList = MedalHelper.getVideoPartyMedalModelsFromIds(item.medalInfo)
            medalContainerView.setVideoPartyMedalList(videoPartyMedalList)
        }
    }
}
