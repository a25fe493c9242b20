/*
 * Renders the room reminder row, whose button shows either an enabled or a not-enabled state
 * depending on the extMap "room_remind" flag.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.lib.utils.core.select
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RoomRemindProvider(dataBus: DataBus) : MsgProvider(dataBus) {

    override val layoutId: Int get() = R.layout.c_vp_item_msg_provider_room_remind

    override val itemViewType: Int get() = RoomMsgEntity.NOTIFY_ROOM_REMIND

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val tvRemind = helper.getViewOrNull<TextView>(R.id.tvRemind)
        // Only the exact string "true" counts as on. A missing key, "TRUE" or "1" all show the
        // not-enabled state.
        val remind = message?.extMap?.get("room_remind") == "true"
        tvRemind?.text = remind.select("已开启", "开启提醒")
        // Both branches set the text colour and the background, so a recycled row never keeps the
        // other state's look.
        if (remind) {
            tvRemind?.setTextColor(context.resources.getColor(R.color.c_vp_color_4D_EDEDED))
            tvRemind?.setBackgroundResource(R.drawable.c_vp_shape_rect_ededed_no_night)
        } else {
            tvRemind?.setTextColor(context.resources.getColor(R.color.white))
            tvRemind?.setBackgroundResource(R.drawable.shape_rect_blue_no_night)
        }

    }


}
