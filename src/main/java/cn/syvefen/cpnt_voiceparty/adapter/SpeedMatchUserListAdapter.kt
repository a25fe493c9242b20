/*
 * Shows users in the speed-match online list, one row per SpeedMatchUserModel, with paging through
 * LoadMoreModule. convert runs the bind steps in a fixed order: avatar with pendant, name, follow
 * badge, medal row, label and dividers, then the operation button. That button is made visible
 * first and then styled by seat status, and rows for the owner or a manager hide it again. dataBus
 * is handed to the medal container so medals can use it.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.util.Size
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatModel
import cn.syvefen.cpnt_voiceparty.bean.IfYouSeatStatusEnum
import cn.syvefen.cpnt_voiceparty.bean.SpeedMatchUserModel
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @Description：极速匹配在线中的用户列表
 */
class SpeedMatchUserListAdapter(
    val dataBus: DataBus?,
    var pageType: Int = 4,
    var heartBeatModel: HeartBeatModel? = null,
    var selectSeatId: Int? = 0
) : BaseQuickAdapter<SpeedMatchUserModel, BaseViewHolder>(
    R.layout.c_vp_item_online_user
), LoadMoreModule {
    /**
     * Pendant size in pixels, used for both width and height: 52dp scaled by 1.2 and truncated,
     * e.g. where 52dp is 156px this gives 187.
     */
    private val avatarPendantSize = (ScreenUtils.dpToPx(52f) * 1.2f).toInt()

    /**
     * Hides the label and its leading divider and shows the other divider; item is not consulted,
     * so every row is set the same way.
     */
    private fun bindLabel(holder: BaseViewHolder, item: SpeedMatchUserModel) {
        holder.itemView.findViewById<TextView>(R.id.tvLabel).letGone()
        holder.itemView.findViewById<View>(R.id.divider1).letGone()

        holder.itemView.findViewById<View>(R.id.divider).letVisible()
    }

    //操作的区域
    private fun bindOperation(holder: BaseViewHolder, item: SpeedMatchUserModel) {
        // Owner and manager rows get no button. Because bindOperationVisible has just made it
        // visible, this step must run after it on every bind, or a recycled row would keep its
        // previous state.
        if (item.isOwner || item.isManager) holder.itemView.findViewById<TextView>(R.id.tvOperation)
            .letGone()
        else {
            // seatStatus is compared with the type value of each IfYouSeatStatusEnum entry.
            // Invited, on seat and queued share the muted color and tag background and differ only
            // in text, while any other value shows the green invite button.
            when (item.seatStatus) {
                IfYouSeatStatusEnum.BE_INVITED.type -> {
                    bindOperationStatus(
                        holder.itemView.findViewById(R.id.tvOperation),
                        "已邀请",
                        context.resources.getColor(R.color.color_s_19),
                        R.drawable.c_vp_tag_bg_s04_corner_14
                    )
                }
                IfYouSeatStatusEnum.ON_SEAT.type -> {
                    bindOperationStatus(
                        holder.itemView.findViewById(R.id.tvOperation),
                        "已参与",
                        context.resources.getColor(R.color.color_s_19),
                        R.drawable.c_vp_tag_bg_s04_corner_14
                    )
                }
                IfYouSeatStatusEnum.HAS_APPLY.type -> {
                    bindOperationStatus(
                        holder.itemView.findViewById(R.id.tvOperation),
                        "排队中",
                        context.resources.getColor(R.color.color_s_19),
                        R.drawable.c_vp_tag_bg_s04_corner_14
                    )
                }
                else -> {
                    bindOperationStatus(
                        holder.itemView.findViewById(R.id.tvOperation),
                        "邀请",
                        context.resources.getColor(R.color.color_s_00),
                        R.drawable.c_vp_shape_tag_green_guest
                    )
                }
            }
        }
    }

    private fun bindOperationStatus(
        tvOperation: TextView,
        operationContent: String,
        @ColorInt operationTextColor: Int,
        @DrawableRes operationBg: Int?
    ) {
        tvOperation.text = operationContent
        tvOperation.setTextColor(operationTextColor)
        // Clearing first matters when operationBg is null: the view then ends with no background
        // instead of the one left from a previously bound row.
        tvOperation.background = null
        if (operationBg != null)
            tvOperation.setBackgroundResource(operationBg)
    }

    //控制操作的区域是否可见
    private fun bindOperationVisible(holder: BaseViewHolder, item: SpeedMatchUserModel) {

        // Reset to visible on each bind because holders are recycled; bindOperation hides it
        // afterwards for owners and managers.
        holder.itemView.findViewById<TextView>(R.id.tvOperation).letVisible()

    }

    private fun bindRoomUserAvatar(holder: BaseViewHolder, item: SpeedMatchUserModel) {
        val ivAvatar = holder.itemView.findViewById<RingAvatarView>(R.id.ivAvatar)
        // The avatar is set directly from name and color. The pendant is loaded from commodityUrl
        // at the fixed square size and applied to the same view in the callback.
        HeadHelper.setNewAvatar(ivAvatar, item.avatarName, item.avatarColor)
        HeadHelper.loadAvatarPendant(
            item.commodityUrl,
            ivAvatar,
            Size(avatarPendantSize, avatarPendantSize)
        ) { avatarPendant ->
            ivAvatar.setGuardianPendant(avatarPendant)
        }
    }

    // 1：我关注的，2：关注了我，3：密友
    private fun bindRoomUserFollowStats(holder: BaseViewHolder, item: SpeedMatchUserModel) {
        // Shown first so a row that was hidden by the else branch becomes visible again for states
        // 1 to 3; any other value, such as 0, hides it.
        holder.itemView.findViewById<TextView>(R.id.followState).letVisible()
        when (item.followState) {
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.followState).text = "我关注的"
                holder.itemView.findViewById<TextView>(R.id.followState)
                    .setTextColor(context.resources.getColor(R.color.color_s_01))
                holder.itemView.findViewById<TextView>(R.id.followState)
                    .setBackgroundResource(R.drawable.c_vp_bg_online_user_follow)
            }
            2 -> {
                holder.itemView.findViewById<TextView>(R.id.followState).text = "关注了我"
                holder.itemView.findViewById<TextView>(R.id.followState)
                    .setTextColor(context.resources.getColor(R.color.color_s_06))
                holder.itemView.findViewById<TextView>(R.id.followState)
                    .setBackgroundResource(R.drawable.c_vp_bg_online_user_followed)
            }
            3 -> {
                holder.itemView.findViewById<TextView>(R.id.followState).text = "密友"
                holder.itemView.findViewById<TextView>(R.id.followState)
                    .setTextColor(context.resources.getColor(R.color.color_s_17))
                holder.itemView.findViewById<TextView>(R.id.followState)
                    .setBackgroundResource(R.drawable.c_vp_bg_online_user_close_friend)
            }
            else -> {
                holder.itemView.findViewById<TextView>(R.id.followState).letGone()
            }
        }

    }

    private fun bindRoomUserMedalList(holder: BaseViewHolder, item: SpeedMatchUserModel) {
        val medalModels = MedalHelper.getMedalModelsFromConfigurationX(item.groupMedalModelList)
        // Hidden when the configuration yields a null or empty list; setMedalList is still called
        // in both cases, with the adapter's dataBus.
        holder.itemView.findViewById<MedalContainerView>(R.id.medalContainer)
            .visibleOrGone(!medalModels.isNullOrEmpty())
        holder.itemView.findViewById<MedalContainerView>(R.id.medalContainer)
            .setMedalList(dataBus, medalModels)
    }

    private fun bindRoomUserName(holder: BaseViewHolder, item: SpeedMatchUserModel) {
        // The name slot shows the user's signature field.
        holder.setText(R.id.tvName, item.signature)
    }


    override fun convert(holder: BaseViewHolder, item: SpeedMatchUserModel) {
        bindRoomUserAvatar(holder, item)
        bindRoomUserName(holder, item)
        bindRoomUserFollowStats(holder, item)
        bindRoomUserMedalList(holder, item)
        bindLabel(holder, item)
        bindOperationVisible(holder, item)
        bindOperation(holder, item)
    }
}
