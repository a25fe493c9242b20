/*
 * Binds one heart-beat gift match row per HeartBeatGiftMatchBean. The first two users in
 * beatUserModelList fill the left and right avatar, guardian pendant and signature, and the gift
 * total fills tvRing. imgFlag gets an icon through Glide. The icon URL comes from a dynamic
 * resource that is looked up once per adapter instance, and a fixed URL is used when that lookup
 * yields nothing.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.widget.ImageView
import android.widget.TextView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.ChatRoomConstant
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.HeartBeatGiftMatchBean

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HeartBeatMatchSuccessGiftAdapter :
    BaseQuickAdapter<HeartBeatGiftMatchBean, BaseViewHolder>(R.layout.c_vp_item_heart_beat_play_gift_list) {

    /**
     * Resolved lazily on the first bind and then shared by every row, so the lookup runs at most
     * once per adapter; a null result sends the icon load to the fixed fallback URL.
     */
    private val dynamicSourcesBean by lazy {
        RingResourcesManager.dynamic()
            .setGroupId("50")
            .setSubTypeId("220")
            .setSourceId("6377")
            .get()
    }

    override fun convert(holder: BaseViewHolder, item: HeartBeatGiftMatchBean) {
        val list = item.beatUserModelList
        // Needs at least two users. With zero or one, the avatar and name views are not touched,
        // so a recycled holder keeps the previous row's pair, and users past index 1 are never
        // shown.
        if (!list.isNullOrEmpty() && list.size > 1) {
            val ivLeft = holder.getView<RingAvatarView>(R.id.imgLeftAvatar)
            HeadHelper.setNewAvatar(ivLeft, list[0].avatarName, list[0].avatarColor)
            HeadHelper.setAvatarGuardianPendant(
                list[0].commodityUrl,
                ivLeft,
                ChatRoomConstant.AVATAR_FRAME_SIZE,
                ChatRoomConstant.AVATAR_FRAME_SIZE,
            )
            holder.getView<TextView>(R.id.tvLeftName).text = list[0].signature
            val ivRight = holder.getView<RingAvatarView>(R.id.imgRightAvatar)
            HeadHelper.setNewAvatar(ivRight, list[1].avatarName, list[1].avatarColor)
            HeadHelper.setAvatarGuardianPendant(
                list[1].commodityUrl,
                ivRight,
                ChatRoomConstant.AVATAR_FRAME_SIZE,
                ChatRoomConstant.AVATAR_FRAME_SIZE,
            )
            holder.getView<TextView>(R.id.tvRightName).text = list[1].signature
        }
        holder.getView<TextView>(R.id.tvRing).text = item.giftTotalShow
        val icon = holder.getView<ImageView>(R.id.imgFlag)
        Glide.with(icon)
            .load(dynamicSourcesBean?.sourceUrl
                ?: "https://img.cdn.example/app-source-prod/app-1/50/icon_heart_beat_match_success.png")
            .into(icon)
    }
}
