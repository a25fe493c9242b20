/*
 * Binds each room type to a radio button labelled with its classifyName, checked only when the
 * type's id equals currentClassifyCode.
 */
package cn.syvefen.cpnt_voiceparty.adapter

import android.widget.RadioButton
import cn.syvefen.android.chatroom.bean.RoomTypeBean
import cn.syvefen.cpnt_voiceparty.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CreateChatRoomClassifyAdapter(
    var currentClassifyCode: Int = 0
) : BaseQuickAdapter<RoomTypeBean, BaseViewHolder>(R.layout.c_vp_item_create_room_classify_tag) {

    override fun convert(holder: BaseViewHolder, item: RoomTypeBean) {
        holder.itemView.findViewById<RadioButton>(R.id.rbClassify)?.text = item.classifyName
        // Changing currentClassifyCode does not redraw rows by itself; the checked state updates
        // only when rows rebind.
        holder.itemView.findViewById<RadioButton>(R.id.rbClassify)?.isChecked = currentClassifyCode == item.id
    }
}
