/*
 * Provider for view type 0 that binds a place row. It ignores the item's data. It only binds the
 * item view and sets the width of cpvPlace.
 */
package cn.syvefen.lib.sensetime.ui.metaverse.adapter

import cn.syvefen.lib.basic.utils.ScreenUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean
import cn.syvefen.lib.sensetime.databinding.LCmMetaUniverseSelectPlaceItemBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MUPlaceItemProvider :BaseItemProvider<VideoChatAvatarBean>() {

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.l_cm_meta_universe_select_place_item

    override fun convert(helper: BaseViewHolder, item: VideoChatAvatarBean) {
        context = helper.itemView.context
        val binding = LCmMetaUniverseSelectPlaceItemBinding.bind(helper.itemView)
        // The width is set on every bind, not only when the view is created, so each reused view
        // gets 80 dp converted to pixels.
        binding.cpvPlace.itemWidth = ScreenUtils.dpToPx(80f)
    }
}
