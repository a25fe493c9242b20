/*
 * Binds each gift sender on the right side of a PK to a row with an avatar and a signature. Avatar
 * images are released when a row leaves the window.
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

class RightSenderPkAdapter : BaseQuickAdapter<CompeteGameGiftInfo, BaseViewHolder>(R.layout.c_vp_item_pk_right_sender_user) {
    override fun convert(holder: BaseViewHolder, item: CompeteGameGiftInfo) {

        holder.getView<RingAvatarView>(R.id.avRightSenderHead).apply {
            // A null or empty avatarName shows the chair placeholder instead of loading an avatar.
            if (item.avatarName.isNullOrEmpty()) {
                setImageResource(R.drawable.c_vp_small_chair_placeholder)
            } else {
                HeadHelper.setNewAvatar(this, item.avatarName, item.background)
            }
        }
        holder.setText(R.id.tvSenderName, item.signature)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val avRightSenderHead = holder.getView<RingAvatarView>(R.id.avRightSenderHead)
        // Glide is cleared only when GlideUtils says the view's activity is not finished; the
        // background is cleared in either case.
        if (!GlideUtils.isActivityFinished(avRightSenderHead.context)) {
            Glide.with(avRightSenderHead.context).clear(avRightSenderHead)
        }
        avRightSenderHead.background = null
    }


}
