/*
 * Binds CompeteGameGiftInfo items to the left-side sender rows of a PK view, showing an avatar and
 * the item's signature as the name. convert draws either the avatar or a placeholder.
 * onViewDetachedFromWindow releases the Glide request and background when a row leaves the window,
 * so a recycled row starts without the old image.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pk

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.data.CompeteGameGiftInfo
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

// 左侧送礼的用户的adpater
class LeftSenderPkAdapter : BaseQuickAdapter<CompeteGameGiftInfo, BaseViewHolder>(R.layout.c_vp_item_pk_left_sender_user) {
    override fun convert(holder: BaseViewHolder, item: CompeteGameGiftInfo) {
        val senderHead = holder.getView<RingAvatarView>(R.id.avLeftSenderHead)
        // A null or empty avatarName shows the small-chair placeholder instead of calling
        // HeadHelper.
        if (item.avatarName.isNullOrEmpty()) {
            senderHead.setImageResource(R.drawable.c_vp_small_chair_placeholder)
        } else {
            HeadHelper.setNewAvatar(senderHead, item.avatarName, item.background)
        }
        holder.setText(R.id.tvSenderName, item.signature)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val headLayout = holder.getView<RingAvatarView>(R.id.avLeftSenderHead)
        // Glide.with cannot be used on a destroyed activity, so the clear is skipped then; the
        // background is nulled either way.
        if (!GlideUtils.isActivityFinished(headLayout.context)) {
            Glide.with(headLayout.context).clear(headLayout)
        }
        headLayout.background = null
    }
}
