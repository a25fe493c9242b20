/*
 * Binds a game-guide hint: it shows extMap's content and sets the start-game button from the
 * btn_click flag. Once the flag is "true", the button reads as opened, is disabled and is dimmed.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.im.provider

import android.widget.TextView
import cn.syvefen.cpnt_voiceparty.R
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyMsgEntity
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.lib.utils.core.select
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 视频party游戏引导提示控件
 */
class RingVideoPartyGameGuideProvider : RingVideoPartyMsgProvider() {

    override val layoutId: Int get() = R.layout.c_vp_item_msg_vp_provider_game_guide

    override fun convert(helper: BaseViewHolder, item: RingVideoPartyMsgEntity) {
        super.convert(helper, item)
        val content = message?.extMap?.get("content").orEmpty()
        val tvOpenGame: TextView? = helper.getViewOrNull(R.id.tvOpenGame)
        val tvContent: TextView? = helper.getViewOrNull(R.id.tvContent)
        tvContent?.text = content

        val isClicked = message?.extMap?.get("btn_click") == "true"
        tvOpenGame?.text = isClicked.select("已开启", "开始游戏")
        // Unlike the label and color, this actually blocks further taps once the flag is set.
        tvOpenGame?.isEnabled = !isClicked
        if (isClicked) {
            tvOpenGame?.setTextColor(context.resources.getColor(R.color.c_vp_alpha_white_70))
        } else {
            tvOpenGame?.setTextColor(context.resources.getColor(R.color.white))
        }
    }

    /**
     * View type 22 ties game-guide messages to this provider.
     */
    override val itemViewType: Int get() = 22
}
