/*
 * Renders the "your turn to sing" row for view type 34. After super.convert has set message, it
 * builds a two-colour line from signature and songName.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.graphics.Color
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MusicMarketTurnToSingMsgProvider(
    val dataBus: DataBus
) : MsgProvider(dataBus) {
    override val itemViewType: Int get() {
        return 34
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
        // Unlike the ready-to-sing row, the current user's mark is "(我)" in brackets, so signature
        // "abc" gives "@abc(我) " in the accent colour. This is followed by "该你演唱 songName" in
        // white.
        signature = if (DataCenter.getUserId() == userId) "${signature}(我)" else signature
        SpanUtils.with(tvContent)
            .append("@$signature ") // 前半部分
            .setForegroundColor(Color.parseColor("#25D4D0")) // 设置前半部分文本颜色
            .append("该你演唱 $songName") // 中间部分
            .setForegroundColor(Color.WHITE) // 设置后半部分文本颜色
            .create()
    }
}
