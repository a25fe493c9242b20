/*
 * Binds a group announcement row: after the base bind fills message, the view shows the extMap
 * "content" value as spannable text.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 群公告类型
 */
class GroupAnnouncementProvider(dataBus:DataBus):MsgProvider(dataBus) {

    override val itemViewType: Int get() = 15

    override val layoutId: Int get() = R.layout.c_vp_item_msg_group_announcement_provider

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val content = helper.getView<TextView>(R.id.content)
        // If there is no message, extMap or "content" value, null is passed, which TextView shows
        // as empty text.
        content.setText(message?.extMap?.get("content"), TextView.BufferType.SPANNABLE);
    }
}
