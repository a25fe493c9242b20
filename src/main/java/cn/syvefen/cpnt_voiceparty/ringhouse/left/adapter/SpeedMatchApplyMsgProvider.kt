/*
 * Renders a speed-match seat application with the requested seat text and an apply button styled
 * from the ext map. convert passes seatType to bindContent and the whole map to bindStatus.
 * bindStatus first checks whether the current user's id is in the parsed reviewer id list. If it
 * is, the button is relabelled and nothing else is done; otherwise speedMatchApply picks a
 * disabled or an enabled style.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter

import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.lib.utils.ext.cast2Long
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * @desc ：聊天室极速匹配消息，上位申请中
 */

class SpeedMatchApplyMsgProvider(dataBus: DataBus) : MsgProvider(dataBus) {

    override val layoutId: Int get() = R.layout.c_vp_item_msg_provider_speed_match_apply

    override val itemViewType: Int get() = 26

    override fun convert(helper: BaseViewHolder, item: RoomMsgEntity) {
        super.convert(helper, item)
        message?.extMap?.let { map ->
            bindContent(helper, map["seatType"])
            bindStatus(helper, map)
        }
    }

    private fun bindContent(helper: BaseViewHolder, seatType: String?) {
        // A null or empty seatType, or any value other than 3 or 4, leaves tvContent unchanged.
        if (seatType.isNullOrEmpty()) return
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        when (seatType) {
            "3" -> tvContent.text = "我要上嘉宾位！"
            "4" -> tvContent.text = "我要上冲人位！"
        }
    }

    private fun bindStatus(helper: BaseViewHolder, map: Map<String, String?>) {
        val tvApply = helper.getView<TextView>(R.id.tvApply)
        val speedMatchApply = map["speedMatchApply"]
        val reviewIdList = map["reviewUserIdList"]
        // The id list is parsed as JSON longs; a missing list makes fromJson return null, which
        // counts as a list without the current user.
        val list = Gson().fromJson<List<Long>>(reviewIdList, object : TypeToken<List<Long>>() {}.type)
        // The DataCenter user id is converted to Long so that it compares equal to the Long
        // elements parsed by Gson.
        if (list?.contains(DataCenter.getUserId().cast2Long()) == true) {
            // This early return skips the background, enabled state and text colour set below.
            tvApply.text = "查看申请"
            return
        }
        // 1：不能点击，其他：可点击
        when (speedMatchApply) {
            "1" -> {
                tvApply.setBackgroundResource(R.drawable.c_vp_bg_color_speed_match_apply)
                tvApply.isEnabled = false
                tvApply.setTextColor(context.resources.getColor(R.color.c_vp_color_4D_EDEDED))
            }
            else -> {
                tvApply.setBackgroundResource(R.drawable.c_vp_bg_color_s01_corner_12)
                tvApply.isEnabled = true
                tvApply.setTextColor(context.resources.getColor(R.color.white))
            }
        }
    }
}
