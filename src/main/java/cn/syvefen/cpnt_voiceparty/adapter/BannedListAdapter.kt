/*
 * Lists banned room users with load-more paging; each row shows an avatar that HeadHelper draws
 * from the user's avatar name and color, plus the nickname, both set again on every bind.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BannedListAdapter : BaseQuickAdapter<RoomUser, BaseViewHolder>(R.layout.c_vp_item_banned),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: RoomUser) {
        val ivAvatar = holder.getView<RingAvatarView>(R.id.ivAvatar)
        HeadHelper.setNewAvatar(ivAvatar, item.avatarName, item.avatarColor)
        holder.setText(R.id.tvName, item.nickName)
    }
}
