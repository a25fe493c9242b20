/*
 * Renders a chat line in which a user asks for a seat in a speed-match room, followed by a
 * clickable mention of the reviewer. convert hands the message's ext map to bindContent.
 * bindContent picks the request text from seatType and the mention from the viewer's role in the
 * room. Clicking the mention looks up the reviewer id among the room owner and managers, then
 * sends a user-card message through the ring house driver's container.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.ringhouse.getMyInfoInRoom
import cn.syvefen.cpnt_voiceparty.ringhouse.getRingHouseDriver
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomManager
import cn.syvefen.cpnt_voiceparty.ringhouse.getRoomOwner
import cn.syvefen.cpnt_voiceparty.ui.chatroom.BlockMessage
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

/**
 * @desc ：我要上冲人位/嘉宾位 消息
 */
class SpeedMatchApplyCommonMsgProvider(private val dataBus: DataBus) : MsgProvider(dataBus) {
    override val layoutId: Int get() = R.layout.c_vp_item_msg_provider_speed_match_common_apply

    override val itemViewType: Int get() = 27

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        message?.extMap?.let { bindContent(helper, it) }
    }

    private fun bindContent(helper: BaseViewHolder, extMap: Map<String, String?>) {
        // An empty map returns before any text is set, so the view keeps its previous content.
        if (extMap.isNullOrEmpty()) return
        val seatType = extMap["seatType"]
        val tvContent = helper.getView<EmojiTextView>(R.id.tvContent)
        var content = ""
        // Only seatType 3 and 4 produce text; any other value, null included, leaves the request
        // part empty.
        content = when(seatType) {
            "3" -> "我要上嘉宾位！"
            "4" -> "我要上冲人位！"
            else -> ""
        }
        val reviewSignature = extMap["reviewSignature"]
        val ringHouseDriver = dataBus.getRingHouseDriver()
        val myInfoInRoom = ringHouseDriver?.getMyInfoInRoom()
        // When the viewer is the room owner, the mention is a self-reference; otherwise it uses
        // the reviewSignature value.
        val name = if (ringHouseDriver != null && myInfoInRoom != null && myInfoInRoom.isOwner){
            "@我"
        } else {
            "@$reviewSignature"
        }
        SpanUtils.with(tvContent)
            .append(content)
            .append(name)
            .setClickSpan(
                context.resources.getColor(R.color.color_s_01),
                false
            ) {
                var user: RoomUser? = null
                val reviewUserId = message?.extMap?.get("reviewUserId")
                val owner = dataBus.getRingHouseDriver()?.getRoomOwner()?.owner?.userId
                // The owner is checked first. A reviewer id that matches neither the owner nor any
                // manager leaves user null, and that null is still sent with the user-card
                // message.
                if (reviewUserId == owner) {
                    user = dataBus.getRingHouseDriver()?.getRoomOwner()?.owner
                } else {
                    val managers = dataBus.getRingHouseDriver()?.getRoomManager()?.managers
                    user = managers?.find {
                        it.userId == reviewUserId
                    }
                }
                dataBus.getRingHouseDriver()?.container?.sendMessage(BlockMessage.MSG_SHOW_USER_CARD, user)
            }
            .create()
    }
}
