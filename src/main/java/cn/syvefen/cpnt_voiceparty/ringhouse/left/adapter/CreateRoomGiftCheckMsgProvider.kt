/*
 * Renders the row that asks the user to claim the group-creation gift, registered as item view
 * type 39. The content text is fixed. The claim button's color, label and enabled state all follow
 * the "clicked" flag in the message extras.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.widget.TextView

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.utils.ext.cast2Boolean

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CreateRoomGiftCheckMsgProvider(dataBus: DataBus) : MsgProvider(dataBus) {

    override val itemViewType: Int get() {
        return 39
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_create_room_gift_check_provider
    }

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val clicked = message?.extMap?.get("clicked").cast2Boolean()
        val checkReward = helper.getView<TextView>(R.id.tvCheckReward)
        helper.getView<TextView>(R.id.tvContent).text = "建群成功，领取建群礼包和成员多多互动吧。"


        // Both branches set color and text, so a recycled row never keeps the other state's look.
        if (clicked) {
            checkReward.setTextColor(context.resources.getColor(R.color.color_ededed))
            checkReward.text = "已领取"
        } else {
            checkReward.setTextColor(context.resources.getColor(R.color.white))
            checkReward.text = "立即领取"
        }
        // A claimed row gets a disabled button, so its click listener no longer fires. An
        // unclaimed row is re-enabled when it is rebound.
        checkReward.isEnabled = !clicked
    }
}
