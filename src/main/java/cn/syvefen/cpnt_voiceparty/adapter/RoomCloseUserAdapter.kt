/*
 * Lists room users with avatar, name, mic order and a follow button whose look follows the
 * followed flag. Views are fetched with getViewOrNull, so a layout lacking the button or avatar
 * just skips that part.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.graphics.Color
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.utils.core.select

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RoomCloseUserAdapter :
    BaseQuickAdapter<RoomUser, BaseViewHolder>(R.layout.c_vp_item_room_close_user) {
    override fun convert(holder: BaseViewHolder, item: RoomUser) {
        holder.getViewOrNull<TextView>(R.id.btnFollow)?.let {
            // Only followed == 1 counts as followed; any other value shows the unfollowed state.
            // The selected state, the text and the color all switch on this same check.
            it.isSelected = item.followed == 1
            it.text = select(item.followed == 1, "已关注", "关注")
            //设置文字的颜色
            if (item.followed == 1){
                it.setTextColor(ContextCompat.getColor(context, R.color.c_vp_room_followed_text_color))
            }else{
                it.setTextColor(Color.parseColor("#25D4D0"))
            }
        }
        holder.getViewOrNull<RingAvatarView>(R.id.ivAvatar)?.let {
            HeadHelper.setNewAvatar(it, item.avatarName, item.avatarColor)
        }
        // micSort is shown in its plain string form.
        holder.setText(R.id.tvName, item.signature.toString())
            .setText(R.id.tvMicSort, item.micSort.toString())
    }
}
