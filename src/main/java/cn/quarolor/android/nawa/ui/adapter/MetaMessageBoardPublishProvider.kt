/*
 * Binds publish rows of item type 2 through the shared base bind. Each bind logs an exposure event
 * for the message.
 */
package cn.quarolor.android.nawa.ui.adapter

import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaMessageBoardPublishItemBinding

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MetaMessageBoardPublishProvider : MetaMessageBoardBaseProvider() {

    override val itemViewType: Int = 2

    override val layoutId: Int = R.layout.l_cm_meta_message_board_publish_item

    override fun convert(helper: BaseViewHolder, item: MetaMessageBoardItemMo) {
        super.convert(helper, item)
        val viewBinding = LCmMetaMessageBoardPublishItemBinding.bind(helper.itemView)

        // 数据埋点
        RingAnalyticsV2.getInstance().onEvent("exp", "Meta_Board_message_show",
            hashMapOf<String?, Any?>().apply {
                // The sender id is sent on every bind, so the same message can be reported several
                // times while scrolling.
                put("uid", item.fromUserIdEcpt)
            })
    }

}
