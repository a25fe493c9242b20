/*
 * Binds room users into list rows that show the name, the avatar, a role or rank label, and a
 * state text telling whether the user is the current auctioneer. The current auctioneer is fixed
 * when the adapter is built, so reflecting a change means making a new adapter. Labels are reset
 * on every bind because rows are recycled.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.dialog

import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AuctioneerAdapter(private val curAuctioneer: RoomUser?) : BaseQuickAdapter<RoomUser, BaseViewHolder>
        (R.layout.c_vp_item_on_seat_user, null) {

    override fun convert(helper: BaseViewHolder, item: RoomUser) {

        val tvLabel = helper.getView<TextView>(R.id.tvLabel)
        val tvState = helper.getView<TextView>(R.id.tvState)
        val ivAvatar = helper.getView<RingAvatarView>(R.id.ivAvatar)

        // The current auctioneer's row shows unselected state text, and every other row's state
        // text is selected.
        if (item.isSameUser(curAuctioneer)) {
            tvState.text = "已上拍"
            tvState.isSelected = false
        } else {
            tvState.text = "上拍"
            tvState.isSelected = true
        }

        when {
            item.isOwner -> {
                tvLabel.text = "群\n主"
                tvLabel.textSize = 10f
                // -0x1 is 0xFFFFFFFF, which is opaque white.
                tvLabel.setTextColor(-0x1)
                tvLabel.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_blue)
            }
            item.isManager -> {
                tvLabel.text = "管\n理"
                tvLabel.setTextColor(-0x1)
                tvLabel.textSize = 10f
                tvLabel.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_orange)
            }
            else -> {
                tvLabel.textSize = 15f
                tvLabel.setTextColor(this@AuctioneerAdapter.context.resources.getColor(R.color.color_s_03))
                // Other users show their 1-based row position, so the third row reads 3; the
                // background is cleared because a recycled row may still carry an owner or manager
                // shape.
                tvLabel.text = (helper.layoutPosition + 1).toString()
                tvLabel.background = null
            }
        }

        helper.setText(R.id.tvName, item.nickName)

        HeadHelper.setNewAvatar(ivAvatar, item.avatarName, item.avatarColor)
    }
}
