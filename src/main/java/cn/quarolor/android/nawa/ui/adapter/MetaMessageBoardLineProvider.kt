/*
 * Binds separator rows of item type 4, which show only the item's content as a description text
 * through view binding.
 */
package cn.quarolor.android.nawa.ui.adapter

import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmUserPageMetaMessageBoardLineBinding

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MetaMessageBoardLineProvider : BaseItemProvider<MetaMessageBoardItemMo>() {

    override val itemViewType: Int = 4

    override val layoutId: Int = R.layout.l_cm_user_page_meta_message_board_line

    override fun convert(helper: BaseViewHolder, item: MetaMessageBoardItemMo) {
        // The binding is recreated on every bind, since the holder keeps no reference to it.
        val viewBinding = LCmUserPageMetaMessageBoardLineBinding.bind(helper.itemView)
        viewBinding.tvDesc.text = item.content
    }
}
