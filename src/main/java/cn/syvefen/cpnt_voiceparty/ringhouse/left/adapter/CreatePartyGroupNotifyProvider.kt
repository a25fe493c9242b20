/*
 * Renders the system-notice row that offers to create a party group, registered as item view type
 * 20 with its own layout. After super.convert runs, the button label, the button state and the row
 * text are all read from message?.extMap, and an exposure event is tracked according to
 * chatPushMsgType.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.util.DataConvertUtil
import cn.syvefen.cpnt_voiceparty.util.track.ChatRoomEventUtil
import cn.syvefen.cpnt_voiceparty.widget.MsgClickButton
import cn.syvefen.lib.utils.ext.cast2Boolean

import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * desc: 系统通知-创建派对群系统通知
 */
class CreatePartyGroupNotifyProvider(dataBus: DataBus) : MsgProvider(dataBus) {

    override val itemViewType: Int get() {
        return 20
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_create_group
    }

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        // getViewOrNull lets a layout without this button skip both button updates through the ?.
        // calls.
        val tvCreatePartyGroup = helper.getViewOrNull<MsgClickButton>(R.id.tvCreatePartyGroup)
        // 已点击过则置灰，展示内容为已创建
        if (message?.extMap?.get("clicked").cast2Boolean()) {
            tvCreatePartyGroup?.setInvalidText("已创建")
        } else {
            // A missing button_message shows as empty text.
            tvCreatePartyGroup?.setClickableText(message?.extMap?.get("button_message"))
        }
        // A missing background_message shows as empty text.
        helper.setText(R.id.tvContent, message?.extMap?.get("background_message")?.toString().orEmpty())

        // 事件上报
        if (message?.chatPushMsgType == 150) {

            // 是否已有派对群
            val partyGroupCnt = DataConvertUtil.stringToInt(message?.extMap?.get("partyGroupCnt"))
            // This runs each time convert binds the row. Example: partyGroupCnt "3" gives 3 > 0,
            // so "2" is sent, while a count of 0 sends "1".
            ChatRoomEventUtil.trackExpoPartyGroupMsg(
                (partyGroupCnt > 0).select("2", "1")
            )
        } else if (message?.chatPushMsgType == 153) {
            // Type 153 always sends "5". Any other push type tracks nothing.
            ChatRoomEventUtil.trackExpoPartyGroupMsg("5")
        }
    }
}
