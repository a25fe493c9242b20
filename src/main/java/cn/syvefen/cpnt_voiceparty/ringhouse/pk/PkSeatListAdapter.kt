/*
 * Binds each RoomUser to a row that shows a role or rank label, a name, an avatar and a PK button
 * whose state depends on pkUserIds.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pk

import android.graphics.Color
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_voiceparty.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PkSeatListAdapter : BaseQuickAdapter<RoomUser, BaseViewHolder>(R.layout.c_vp_item_pk_seat_user) {

  /**
   * Ids of users already in a PK; while this is null, every row shows the enabled PK button.
   */
  var pkUserIds:List<String>? = null

  override fun convert(holder: BaseViewHolder, item: RoomUser) {
    val tvLabel = holder.getView<TextView>(R.id.tvLabel)
    val tvState = holder.getView<TextView>(R.id.tvState)
    val ivAvatar = holder.getView<RingAvatarView>(R.id.ivAvatar)
    // Every branch sets text, state, size, colour and background, because recycled holders keep
    // the values of earlier rows.
    if(pkUserIds?.contains(item.userId) == true){
      tvState.text = "PK中"
      tvState.isSelected = false
      tvState.isEnabled = false
    }else{
      tvState.text = "PK"
      tvState.isSelected = true
      tvState.isEnabled = true
    }
    when {
      // Owner takes precedence over manager. Other users get a 1-based rank from their position,
      // so the third row shows 3.
      item.isOwner -> {
        tvLabel.text = "群\n主"
        tvLabel.textSize = 10f
        tvLabel.setTextColor(Color.WHITE)
        tvLabel.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_blue)
      }
      item.isManager -> {
        tvLabel.text = "管\n理"
        tvLabel.setTextColor(Color.WHITE)
        tvLabel.textSize = 10f
        tvLabel.setBackgroundResource(R.drawable.c_vp_shape_rect_room_user_orange)
      }
      else -> {
        tvLabel.textSize = 15f
        tvLabel.setTextColor(context.resources.getColor(R.color.color_s_03))
        tvLabel.text = (holder.layoutPosition + 1).toString()
        tvLabel.background = null
      }
    }
    holder.setText(R.id.tvName, item.nickName)
    HeadHelper.setNewAvatar(ivAvatar, item.avatarName, item.avatarColor)
  }
}
