/*
 * Renders a reminder asking the user to create a party group. The extMap "clicked" flag picks the
 * button state: a fixed "created" invalid text when set, otherwise the clickable "button_message"
 * text. The body shows "background_message", or an empty string when it is missing.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.cpnt_voiceparty.widget.MsgClickButton
import cn.syvefen.lib.utils.ext.cast2Boolean
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 提醒创建派对群的消息
 */
class RemindCreatePartyGroupNotifyProvider(dataBus: DataBus) : MsgProvider(dataBus) {
    override val layoutId: Int
        get() = R.layout.c_vp_item_msg_provider_remind_create_group
    override val itemViewType: Int
        get() = 21

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val tvRemind =
            helper.getViewOrNull<MsgClickButton>(R.id.tvRemindCreatePartyGroup)
        val gidLong = message?.extMap?.get("clicked").cast2Boolean()
        if (gidLong) {
            tvRemind?.setInvalidText("已创建")
        } else {
            tvRemind?.setClickableText(message?.extMap?.get("button_message"))
        }
        helper.setText(
            R.id.tvContent,
            message?.extMap?.get("background_message")?.toString().orEmpty()
        )
        // Tracking runs on every convert with "3", so a row rebound while scrolling is reported
        // again.
        ChatRoomEventUtil.trackExpoPartyGroupMsg("3")

    }

}
