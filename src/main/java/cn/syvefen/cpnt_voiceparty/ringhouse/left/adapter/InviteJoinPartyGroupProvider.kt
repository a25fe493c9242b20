/*
 * Binds the party-group invitation chat row. Once the message's extMap marks it clicked, the
 * button shows one of two fixed disabled labels; otherwise it shows the button_message text from
 * extMap. The body shows background_message, and each bind also fires an exposure tracking event.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.cpnt_voiceparty.widget.MsgClickButton
import cn.syvefen.lib.utils.ext.cast2Boolean
import cn.syvefen.lib.utils.ext.cast2Int

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class InviteJoinPartyGroupProvider(dataBus: DataBus) : MsgProvider(dataBus) {
    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_invite_join_group
    }

    override val itemViewType: Int get() {
        return 22
    }

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val msgButton = helper.getViewOrNull<MsgClickButton>(R.id.tvJoinPartyGroup)

        // The clicked flag is read from extMap on each bind. A needReview value equal to 1 decides
        // which of the two fixed labels select returns.
        if (message?.extMap?.get("clicked").cast2Boolean()) {
            val needReview = message?.extMap?.get("needReview").cast2Int() == 1
            msgButton?.setInvalidText(
                select(needReview, "已申请", "已加入")
            )
        }else{
            msgButton?.setClickableText(message?.extMap?.get("button_message"))
        }
        // A missing background_message becomes an empty string, so no null is set as text.
        helper.setText(R.id.tvContent,message?.extMap?.get("background_message")?.toString().orEmpty())
        // Tracking runs on every bind, so a row that is rebound or recycled reports exposure
        // again.
        ChatRoomEventUtil.trackExpoPartyGroupMsg("4")
    }
}
