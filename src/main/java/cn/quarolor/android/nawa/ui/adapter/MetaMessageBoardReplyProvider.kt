/*
 * Renders reply rows of the message board list on top of the base provider's binding, then shows
 * the avatar of the user being replied to and logs an exposure event.
 */
package cn.quarolor.android.nawa.ui.adapter

import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaMessageBoardReplyItemBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.HashMap

class MetaMessageBoardReplyProvider : MetaMessageBoardBaseProvider() {

    /**
     * Row type 3 is what routes reply items to this provider.
     */
    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.l_cm_meta_message_board_reply_item

    override fun convert(helper: BaseViewHolder, item: MetaMessageBoardItemMo) {
        // The base provider binds the shared row content first, and this method only adds the
        // reply avatar.
        super.convert(helper, item)

        val binding = LCmMetaMessageBoardReplyItemBinding.bind(helper.itemView)
        HeadHelper.setNewAvatar(binding.replyAvatar, item.toAvatarName, item.toAvatarColor)

        // 埋点
        val map: MutableMap<String, Any?> = HashMap()
        // The event carries the sender's id, not the id of the user replied to.
        map["uid"] = item.fromUserIdEcpt
        // This runs on every bind, so a recycled row that is bound again logs another exposure.
        RingAnalyticsV2.getInstance().onEvent("exp", "Meta_Board_message_show", map)
    }
}
