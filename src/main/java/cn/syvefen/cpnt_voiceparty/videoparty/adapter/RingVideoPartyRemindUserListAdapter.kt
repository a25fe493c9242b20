/*
 * Binds SimpleRoomModel rows to a list item with an avatar and a signature, and supports load-more
 * paging. Clicks on the row's "more" view go to the adapter's child-click listener.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.bean.SimpleRoomModel
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RingVideoPartyRemindUserListAdapter : BaseQuickAdapter<SimpleRoomModel, BaseViewHolder>(R.layout.c_vp_item_video_party_remind_user_list), LoadMoreModule {
    init {
        // Registering itemMore here lets the adapter's child-click listener receive taps on that
        // view.
        addChildClickViewIds(R.id.itemMore)
    }

    override fun convert(holder: BaseViewHolder, item: SimpleRoomModel) {
        // getViewOrNull skips the avatar when the layout has no itemAvatarView, instead of
        // throwing.
        holder.getViewOrNull<RingAvatarView>(R.id.itemAvatarView)?.run {
            HeadHelper.setNewAvatar(this, item.avatarName, item.avatarColor)
        }
        holder.setText(R.id.itemSignature, item.signature)
    }

}
