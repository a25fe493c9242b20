/*
 * Renders a random-topic tip whose button shows one of two states, chosen by the extMap
 * "is_follow" flag. The string "true" gives the muted "enabled" style. Anything else, including a
 * missing value, gives the blue "open topic" button. No click handling is attached here, and every
 * view call tolerates a layout without tvUpdate.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_voiceparty.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RandomTopicTipMsgProvider(dataBus: DataBus) : MsgProvider(dataBus) {

    override val layoutId: Int
        get() = R.layout.c_vp_item_msg_provider_room_random_tip
    override val itemViewType: Int
        get() = 16

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        val tvUpdate = helper.getViewOrNull<TextView>(R.id.tvUpdate)
        // Only the exact string "true" counts, so "TRUE" or "1" fall to the open-topic branch.
        val isFollow = message?.extMap?.get("is_follow") ?: ""
        if ("true" == isFollow) {
            tvUpdate?.text = "已开启"
            tvUpdate?.setBackgroundResource(R.drawable.c_vp_bg_color_white_corner_18_alpha_01)
            tvUpdate?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.c_vp_color_4D_EDEDED
                )
            )
        } else {
            tvUpdate?.text = "开启话题"
            tvUpdate?.setBackgroundResource(R.drawable.c_vp_shape_rect_blue_no_night_radius_18)
            tvUpdate?.setTextColor(Color.WHITE)
        }
    }

}
