/*
 * Binds each online room user row: the avatar and pendant, the signature as the name, a
 * follow-state tag, medals, and an action button. The button's visibility and look depend on
 * pageType. pageType 41, 42 or 43 counts as the heart-beat page, where the button reflects the
 * user's role and seat state from heartBeatModel and selectSeatId. pageType 4 shows an @ action,
 * and any other value leaves the button untouched by this adapter. pageType, heartBeatModel and
 * selectSeatId are mutable and read only at bind time, so rows show new values only after they are
 * bound again.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.annotation.SuppressLint
import android.util.Size
import android.view.View
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatModel
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 派对在线用户列表
 *
 * @property dataBus
 * @property pageType
 * @property heartBeatModel
 * @property selectSeatId 点击的座位id
 */
class RingHouseUserListAdapter(
    private val dataBus: DataBus?,
    var pageType: Int = 4,
    var heartBeatModel: HeartBeatModel? = null,
    var selectSeatId: Int? = 0,
) : BaseQuickAdapter<RoomUser, BaseViewHolder>(R.layout.c_vp_item_online_user), LoadMoreModule {

    /**
     * The pendant is requested at 1.2 times the 52dp avatar, in pixels. It is computed once per
     * adapter and used as both the width and the height.
     */
    private val avatarPendantSize = (ScreenUtils.dpToPx(52f) * 1.2f).toInt()

    override fun convert(holder: BaseViewHolder, item: RoomUser) {
        bindRoomUserAvatar(holder, item)
        bindRoomUserName(holder, item)
        bindRoomUserFollowStats(holder, item)
        bindRoomUserMedalList(holder, item)
        bindLabel(holder)
        // bindOperationVisible sets the button's visibility before bindOperation sets its text,
        // color and background. Both use the same pageType and role checks, so a row that is
        // visible always gets matching content.
        bindOperationVisible(holder, item)
        bindOperation(holder, item)
    }

    /**
     * 设置在线用户头像
     *
     * @param holder
     * @param item
     */
    private fun bindRoomUserAvatar(holder: BaseViewHolder, item: RoomUser) {
        //头像
        val ivAvatar = holder.itemView.findViewById<RingAvatarView>(R.id.ivAvatar)
        // The pendant drawable comes back through a callback, which sets it as the guardian
        // pendant on the same avatar view.
        HeadHelper.setNewAvatar(ivAvatar, item.avatarName, item.avatarColor)
        //头圈
        HeadHelper.loadAvatarPendant(
            item.commodityUrl,
            ivAvatar,
            Size(avatarPendantSize, avatarPendantSize)
        ) { drawable ->
            ivAvatar.setGuardianPendant(drawable)
        }
    }

    /**
     * 用户名
     *
     * @param holder
     * @param item
     */
    private fun bindRoomUserName(holder: BaseViewHolder, item: RoomUser) {
        //名字
        holder.setText(R.id.tvName, item.signature)
    }

    /**
     * 关注状态
     *
     * @param holder
     * @param item
     */
    private fun bindRoomUserFollowStats(holder: BaseViewHolder, item: RoomUser) {
        // The tag is made visible first so that each known state shows it. Any other followState,
        // such as 0, hides it again in the else branch, which resets recycled rows.
        holder.itemView.findViewById<TextView>(R.id.followState)
            .letVisible()
        //关注状态1：已关注；2：被关注；3：密友
        when (item.followState) {
            // Each state sets the text, the color and the background together, so none of them
            // carries over from a recycled row.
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
                holder.itemView.findViewById<TextView>(R.id.followState)
                    .letGone()
            }
        }
    }

    /**
     * 勋章列表
     *
     * @param holder
     * @param item
     */
    private fun bindRoomUserMedalList(holder: BaseViewHolder, item: RoomUser) {
        //获取勋章列表
        val medalList =
            MedalHelper.getMedalModelsFromConfigurationX(
                item.groupMedalModelList, item.iconList
            )
        //勋章
        holder.itemView.findViewById<MedalContainerView>(R.id.medalContainer)
            .visibleOrGone(!medalList.isNullOrEmpty())
        // The list is passed even when it is null or empty; the container's visibility has already
        // been set from it.
        holder.itemView.findViewById<MedalContainerView>(R.id.medalContainer).setMedalList(
            dataBus, medalList
        )
        holder.itemView.findViewById<MedalContainerView>(R.id.medalContainer)
            .setUserId(item.userId)

    }

    /**
     * 隐藏身份标签
     *
     * @param holder
     */
    private fun bindLabel(holder: BaseViewHolder) {
        // Every row gets the same fixed visibility: the label and its divider are hidden and the
        // other divider is shown.
        holder.itemView.findViewById<TextView>(R.id.tvLabel).letGone()
        holder.itemView.findViewById<View>(R.id.divider1).letGone()
        holder.itemView.findViewById<View>(R.id.divider).letVisible()
    }

    @SuppressLint("UseCompatLoadingForDrawables", "MissingInflatedId")
    private fun bindOperationVisible(holder: BaseViewHolder, item: RoomUser) {
        // Heart-beat page example: with selectSeatId 1003, an owner or manager row hides the
        // button. With the default selectSeatId 0, an owner row shows it only when that owner is
        // the current user, and every other row shows it.
        if (isHeartBeatPage()) {
            if (selectSeatId != null && selectSeatId == 1003 && (item.isOwner || item.isManager)) {
                //点击座位1003时，房主和管理不显示按钮
                holder.itemView.findViewById<TextView>(R.id.tvOperation).letGone()
            } else {
                if (item.isOwner) {
                    if (item.userId == DataCenter.getUserId()) {
                        holder.itemView.findViewById<TextView>(R.id.tvOperation).letVisible()
                    } else {
                        holder.itemView.findViewById<TextView>(R.id.tvOperation).letGone()
                    }
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tvOperation).letVisible()
                }
            }
        } else {
            // Outside the heart-beat page, only pageType 4 makes the button visible. Other page
            // types leave its visibility unchanged here.
            if (pageType == 4) {
                holder.itemView.findViewById<TextView>(R.id.tvOperation).letVisible()
            }
        }
    }

    @SuppressLint("MissingInflatedId", "UseCompatLoadingForDrawables")
    private fun bindOperation(holder: BaseViewHolder, item: RoomUser) {
        // The role is checked in order: the owner gets seat-down, a manager gets participated, and
        // any other user is judged by seat occupancy. An owner who is also a manager takes the
        // owner branch.
        if (isHeartBeatPage()) {
            if (item.isOwner) {
                val operationContent = context.getString(R.string.c_vp_seat_down)
                val operationTextColor =
                    context.resources.getColor(R.color.color_s_00)
                val operationBg: Int? = R.drawable.c_vp_tag_bg_s01_corner_14
                bindOperationStatus(
                    holder.itemView.findViewById<TextView>(R.id.tvOperation),
                    operationContent,
                    operationTextColor, operationBg
                )
            } else if (item.isManager) {
                val operationContent: String = context.getString(R.string.c_vp_participated)
                val operationTextColor: Int =
                    context.resources.getColor(R.color.color_s06)
                val operationBg: Int? = R.drawable.c_vp_bg_color_ed_corner_14
                bindOperationStatus(
                    holder.itemView.findViewById<TextView>(R.id.tvOperation),
                    operationContent,
                    operationTextColor, operationBg
                )
            } else {
                // A user on either a guest seat or a common seat counts as participated. A null
                // heartBeatModel makes both checks false, so the row falls to the invite look.
                if (heartBeatModel?.isOnGuestSeat(item.userId) == true ||
                    heartBeatModel?.isOnCommonSeat(item.userId) == true) {
                    val operationContent: String = context.getString(R.string.c_vp_participated)
                    val operationTextColor: Int =
                        context.resources.getColor(R.color.color_s06)
                    val operationBg: Int? = R.drawable.c_vp_bg_color_ed_corner_14
                    bindOperationStatus(
                        holder.itemView.findViewById<TextView>(R.id.tvOperation),
                        operationContent,
                        operationTextColor, operationBg
                    )
                } else {
                    val operationContent: String = context.getString(R.string.c_vp_invite)
                    val operationTextColor: Int =
                        context.resources.getColor(R.color.color_s_01)
                    val operationBg: Int? = R.drawable.c_vp_bg_color_01_corner_14
                    bindOperationStatus(
                        holder.itemView.findViewById<TextView>(R.id.tvOperation),
                        operationContent,
                        operationTextColor, operationBg
                    )
                }
            }
        } else {
            // Uses the same pageType 4 rule as bindOperationVisible and gives the @ action. Other
            // non-heart-beat types keep the button's earlier content.
            if (pageType == 4) {
                val operationContent: String = context.getString(R.string.c_vp_at_ta)
                val operationTextColor: Int =
                    context.resources.getColor(R.color.color_s_01)
                val operationBg: Int? = R.drawable.c_vp_bg_color_01_corner_14
                bindOperationStatus(
                    holder.itemView.findViewById<TextView>(R.id.tvOperation),
                    operationContent,
                    operationTextColor, operationBg
                )
            }
        }
    }

    @SuppressLint("MissingInflatedId", "UseCompatLoadingForDrawables")
    private fun bindOperationStatus(
        tvOperation: TextView,
        operationContent: String,
        operationTextColor: Int,
        operationBg: Int?
    ) {
        tvOperation.text = operationContent
        tvOperation.setTextColor(operationTextColor)
        // The background is cleared first, so a null operationBg leaves no background instead of
        // an old one from a recycled row.
        tvOperation.background = null
        if (operationBg != null) {
            tvOperation.setBackgroundResource(operationBg)
        }
    }

    /**
     * Reads pageType once into a local. 41, 42 and 43 are the heart-beat values that both
     * operation binders depend on.
     */
    private fun isHeartBeatPage(): Boolean {
        val pageType = this.pageType
        return pageType == 41 || pageType == 42 || pageType == 43
    }

}
