/*
 * Shows the reminder button in one of two states, taken from the "room_remind" extra. Each state
 * has its own label, text color and background.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.im.provider

import android.widget.TextView
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyMsgEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 开启提醒
 */
class RingVideoPartyRemindProvider : RingVideoPartyMsgProvider() {

    override val layoutId: Int
        get() = R.layout.c_vp_item_msg_provider_room_remind

    override fun convert(helper: BaseViewHolder, item: RingVideoPartyMsgEntity) {
        super.convert(helper, item)
        val tvContent = helper.getViewOrNull<TextView>(R.id.tvRemind)
        // Only the exact string "true" counts as on. Missing values, "TRUE" and everything else
        // count as off.
        val isOn = message?.extMap?.get("room_remind") == "true"
        tvContent?.text = if (isOn) "已开启" else "开启提醒"
        // Both the color and the background are set in each branch, so a recycled view never keeps
        // the other state's styling.
        if (isOn) {
            tvContent?.setTextColor(context.resources.getColor(R.color.c_vp_color_4D_EDEDED))
            tvContent?.setBackgroundResource(R.drawable.c_vp_shape_rect_ededed_no_night)
        } else {
            tvContent?.setTextColor(context.resources.getColor(R.color.white))
            tvContent?.setBackgroundResource(R.drawable.shape_rect_blue_no_night)
        }
    }

    /**
     * The adapter routes items of type 19 to this provider.
     */
    override val itemViewType: Int
        get() = 19
}
