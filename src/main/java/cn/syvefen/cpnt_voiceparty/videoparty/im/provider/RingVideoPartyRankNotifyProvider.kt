/*
 * Builds a rank congratulation line from extMap. It contains a top-rank image, fixed text, the
 * signature in color #25D4D0, more fixed text and then the rank number.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.im.provider

import android.graphics.Color
import android.widget.TextView
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyMsgEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 恭喜上榜
 */
class RingVideoPartyRankNotifyProvider : RingVideoPartyMsgProvider() {

    override val layoutId: Int
        get() = R.layout.c_vp_item_msg_provider_rank_tip


    override fun convert(helper: BaseViewHolder, item: RingVideoPartyMsgEntity) {
        super.convert(helper, item)
        val tvContent = helper.getViewOrNull<TextView>(R.id.tvContent)
        // Without an extMap, the function returns and leaves tvContent as it was.
        val map = message?.extMap ?: return
        // A missing online_rank becomes "0", so only an explicit empty string skips building the
        // line.
        val onlineRank = map["online_rank"] ?: "0"
        val signature = map["signature"]?: ""
        // Stays 0 unless the rank is "1", "2" or "3".
        var drawableId = 0
        if (onlineRank.isNotEmpty()) {
            when (onlineRank) {
                "1" -> {
                    drawableId = R.drawable.c_vp_rank_top1
                }
                "2" -> {
                    drawableId = R.drawable.c_vp_rank_top2
                }
                "3" -> {
                    drawableId = R.drawable.c_vp_rank_top3
                }
            }
            // For example, rank "2" uses the top2 drawable, and the text ends with "TOP2".
            SpanUtils.with(tvContent)
                .appendImage(drawableId, 1)
                .append(" \u606d\u559c")
                .append(" $signature")
                .setForegroundColor(Color.parseColor("#25D4D0"))
                .append(" \u6210\u4e3a\u672c\u6b21\u5728\u7ebf\u699cTOP")
                .append(onlineRank)
                .create()
        }
    }

    /**
     * The adapter routes items of type 21 to this provider.
     */
    override val itemViewType: Int
        get() = 21
}
