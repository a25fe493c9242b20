/*
 * Binds owner "pop" rows of item type 1. It runs the shared base bind, then shows the bubble's
 * status picture and a status line built from status name, publish time and an optional city.
 * Every bind also logs an exposure event.
 */
package cn.quarolor.android.nawa.ui.adapter

import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.quarolor.android.nawa.util.MetaPlazaUtil
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaMessageBoardOwnerPopItemBinding
import cn.syvefen.lib.utils.ext.letGone
import cn.syvefen.lib.utils.ext.letVisible

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MetaMessageBoardOwnerPopProvider : MetaMessageBoardBaseProvider() {

    override val itemViewType: Int = 1

    override val layoutId: Int = R.layout.l_cm_meta_message_board_owner_pop_item

    override fun convert(helper: BaseViewHolder, item: MetaMessageBoardItemMo) {
        super.convert(helper, item)
        val viewBinding = LCmMetaMessageBoardOwnerPopItemBinding.bind(helper.itemView)
        // The whole bubble block is skipped when userBubbling is null, leaving these views as they
        // were.
        item.userBubbling?.apply {
            actionStatus?.statusPicture?.let { viewBinding.mivPopStatus.load(it) }
            // With no bubble content, the status line may wrap to two lines and tvContent is
            // hidden; otherwise it is limited to one line.
            if (content.isNullOrEmpty()) {
                viewBinding.tvPopStatus.maxLines = 2
                viewBinding.tvPopStatus.isSingleLine = false
                viewBinding.tvContent.letGone()
            } else {
                viewBinding.tvPopStatus.maxLines = 1
                viewBinding.tvPopStatus.isSingleLine = true
                viewBinding.tvContent.letVisible()
            }
            val statusName = actionStatus?.statusName.orEmpty()
            val pubTime = MetaPlazaUtil.formatTime(publishTime)
            val cityName = geoPosition?.cityName.orEmpty()
            // Parts are joined with "·", e.g. status "Busy" and time T give "Busy·T", and with
            // city "Paris" they give "Busy·T·Paris".
            val postInfo =
                if (cityName.isEmpty()) {
                    statusName + "·" + pubTime
                } else {
                    statusName + "·" + pubTime + "·" + cityName
                }
            viewBinding.tvPopStatus.text = postInfo
        }
        // For this type the tag is always shown, replacing the sender check done in the base bind.
        viewBinding.tvTag.letVisible()

        // 数据埋点
        RingAnalyticsV2.getInstance().onEvent("exp", "Meta_Board_pop_show",
            hashMapOf<String?, Any?>().apply {
                // Logs whether the bubble content and the city name are empty, each mapped through
                // select to 0 or 1. This runs on every bind, so a row scrolled back into view logs
                // again.
                put("content", (item.userBubbling?.content.isNullOrEmpty()).select(0, 1))
                put("location", (item.userBubbling?.geoPosition?.cityName.isNullOrEmpty()).select(0, 1))
            })
    }
}
