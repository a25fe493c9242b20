/*
 * Binds each announcement entry into the chat room announcement row, filling content, time and
 * nickname, choosing which badge labels to show and loading the poster's avatar. Views are looked
 * up with getViewOrNull, so a layout lacking a badge or the avatar simply skips that step.
 */
package cn.syvefen.cpnt_voiceparty.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.bean.AnnouncementListModel
import cn.syvefen.lib.basic.utils.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 公告Adapter
 *
 */
class AnnouncementAdapter :
    BaseQuickAdapter<AnnouncementListModel.AnnouncementInfo, BaseViewHolder>(
        R.layout.c_vp_item_chat_room_announcement
    ) {

    override fun convert(holder: BaseViewHolder, item: AnnouncementListModel.AnnouncementInfo) {
        val ivAvatar = holder.getViewOrNull<RingAvatarView>(R.id.ivAvatar)
        val tvMyAnnouncement = holder.getViewOrNull<TextView>(R.id.tvMyAnnouncement)
        val tvReminder = holder.getViewOrNull<TextView>(R.id.tvReminder)
        val tvFollowOwner = holder.getViewOrNull<TextView>(R.id.tvFollowOwner)
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            if (holder.layoutPosition == 0) ScreenUtils.dpToPx(16f).toInt() else 0
        holder.setText(R.id.tvContent, item.content.toString())
            .setText(R.id.tvTime, item.lastCreateTime.toString())
            .setText(R.id.tvNickname, item.name.toString())
        // Own announcements show only the my-announcement label; for anyone else the reminder and
        // follow labels track partyNoticed and followed, with null treated as hidden.
        if (item.selfNotice == true) {
            tvMyAnnouncement?.visibleOrGone(true)
            tvReminder?.visibleOrGone(false)
            tvFollowOwner?.visibleOrGone(false)
        } else {
            tvMyAnnouncement?.visibleOrGone(false)
            tvReminder?.visibleOrGone(item.partyNoticed ?: false)
            tvFollowOwner?.visibleOrGone(item.followed ?: false)
        }
        ivAvatar?.let { HeadHelper.setNewAvatar(it, item.icon, "") }
    }
}
