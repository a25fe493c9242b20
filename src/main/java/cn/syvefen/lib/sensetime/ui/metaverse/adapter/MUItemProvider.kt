/*
 * Binds one RingCustomAvatarData into a row of the avatar select list. It reports view type 1,
 * which MUSelectAdapter returns for every position. convert binds the item view the base class
 * hands it, loads the icon, sets the name and shows or hides the selected mark.
 */
package cn.syvefen.lib.sensetime.ui.metaverse.adapter

import android.view.View
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaUniverseSelectAvatarItemBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MUItemProvider:BaseItemProvider<RingCustomAvatarData>() {

    /**
     * This must equal the value the owning adapter's getItemType returns, or this provider is
     * never used for a row.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.l_cm_meta_universe_select_avatar_item

    override fun convert(helper: BaseViewHolder, item: RingCustomAvatarData) {
        context = helper.itemView.context
        val binding = LCmMetaUniverseSelectAvatarItemBinding.bind(helper.itemView)
        with(binding){
          mivAvatar.load(item.avatarIcon)
            tvName.text = item.avatarName
            // Both branches set the visibility, so a reused view that showed a selected item is
            // reset when its new item is not selected.
            if (item.selected){
                ivSelected.visibility = View.VISIBLE
            }else{
                ivSelected.visibility = View.GONE
            }

        }
    }
}
