/*
 * Renders the "get ready for the next song" row for view type 36, using the same layout as the
 * turn-to-sing row. After super.convert has set message, it builds one styled line from the
 * message's signature and songName.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.graphics.Color
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import android.widget.TextView

class MusicMarketReadyToSingMsgProvider(
    val dataBus: DataBus
) : MsgProvider(dataBus) {
    override val itemViewType: Int get() {
        return 36
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_turn_to_sing
    }

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val extMap = message?.extMap ?: return
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        val userId = extMap["userId"]
        val songName = extMap["songName"] ?: ""
        var signature = extMap["signature"] ?: ""
        // For the current user, "我" is appended with no brackets, so signature "abc" becomes
        // "@abc我 做好准备下一首 " followed by 《songName》. Each colour applies to the text appended just
        // before it.
        signature = if (DataCenter.getUserId() == userId) "${signature}我" else signature
        SpanUtils.with(tvContent)
            .append("@$signature 做好准备下一首 ") // 前半部分
            .setForegroundColor(Color.parseColor("#25D4D0")) // 设置前半部分文本颜色
            .append("《$songName》") // 中间部分
            .setForegroundColor(Color.WHITE) // 设置后半部分文本颜色
            .create()
    }
}
