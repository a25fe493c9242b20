/*
 * Binds each online room user row: the avatar with its pendant, the name, a follow tag, medals,
 * and either a "has permission" label or the turn-over button. Rows are recycled, so each bind
 * sets visibility in both directions rather than only showing views. The turn-over view is the
 * click target the hosting fragment registers, so hiding it for managers removes that action for
 * them. `LoadMoreModule` gives the adapter the paging support the fragment drives.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.match

import android.util.Size
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.MedalHelper
import cn.syvefen.cpnt_voiceparty.widget.MedalContainerView
import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SpeedMatchOnlineUserAdapter(
    private val dataBus: DataBus?
) : BaseQuickAdapter<RoomUser, BaseViewHolder>(R.layout.c_vp_item_speed_match_online_user), LoadMoreModule {

    // 头像挂件尺寸: 头像 66dp 的 1.2 倍
    private val avatarPendantSize = (ScreenUtils.dpToPx(66f) * 1.2f).toInt()

    override fun convert(holder: BaseViewHolder, item: RoomUser) {
        val avatarView = holder.getView<RingAvatarView>(R.id.ivAvatar)
        HeadHelper.setNewAvatar(avatarView, item.avatarName, item.avatarColor)
        // The pendant arrives through the callback, which applies it to this row's avatar view.
        HeadHelper.loadAvatarPendant(
            item.commodityUrl,
            avatarView,
            Size(avatarPendantSize, avatarPendantSize)
        ) { drawable ->
            avatarView.setGuardianPendant(drawable)
        }
        // The name field shows the user's `signature`.
        holder.setText(R.id.tvName, item.signature)
        bindRoomUserFollowStats(holder, item)
        bindRoomUserMedalList(holder, item)
        val tvTurnOver = holder.getView<TextView>(R.id.tvTurnOver)
        val tvHasPermission = holder.getView<TextView>(R.id.tvHasPermission)
        // Exactly one of the two views is shown, so a recycled row never keeps both.
        if (item.isBlackboardManager) {
            tvHasPermission.letVisible()
            tvTurnOver.letGone()
        } else {
            tvHasPermission.letGone()
            tvTurnOver.letVisible()
        }
    }

    private fun bindRoomUserFollowStats(holder: BaseViewHolder, item: RoomUser) {
        val tvFollowFlag = holder.getView<TextView>(R.id.tvFollowFlag)
        // Shown first, because a recycled row may have been hidden by an earlier bind. It is
        // hidden again below for unknown states.
        tvFollowFlag.letVisible()
        when (item.followState) {
            1 -> {
                // 1.单向关注 2.被对方关注 3.互相关注
                tvFollowFlag.text = "我关注的"
                tvFollowFlag.setTextColor(ContextCompat.getColor(context, R.color.color_s_01))
                tvFollowFlag.setBackgroundResource(R.drawable.c_vp_bg_online_user_follow)
            }

            2 -> {
                // 2.被关注
                tvFollowFlag.text = "关注了我"
                tvFollowFlag.setTextColor(ContextCompat.getColor(context, R.color.color_s_06))
                tvFollowFlag.setBackgroundResource(R.drawable.c_vp_bg_online_user_followed)

            }

            3 -> {
                // 3.互相关注
                tvFollowFlag.text = "密友"
                tvFollowFlag.setTextColor(ContextCompat.getColor(context, R.color.color_s_17))
                tvFollowFlag.setBackgroundResource(R.drawable.c_vp_bg_online_user_close_friend)
            }

            else -> {
                tvFollowFlag.letGone()
            }
        }
    }

    private fun bindRoomUserMedalList(holder: BaseViewHolder, item: RoomUser) {
        val medalView = holder.getView<MedalContainerView>(R.id.medalContainer)
        // Medals are built from both the group medal list and the icon list.
        val itemModelList = MedalHelper.getMedalModelsFromConfigurationX(
            item.groupMedalModelList,
            item.iconList
        )
        // Hidden when there are no medals, but the list is still passed on so the view replaces
        // any medals left from a recycled row.
        medalView.visibleOrGone(!itemModelList.isNullOrEmpty())
        medalView.setMedalList(dataBus, itemModelList)
    }
}
