/*
 * Supplies the static layout for view type 0 of MUPreviewAvatarAdapter, the row used for items
 * whose type is 3.
 */
package cn.syvefen.lib.sensetime.ui.metaverse.adapter

import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.syvefen.lib.sensetime.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MUPreviewAddProvider :BaseItemProvider<NawaAvatarMo>() {
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.l_cm_meta_universe_preview_add_item

    /**
     * The add layout is shown as inflated, and no field of the item is read.
     */
    override fun convert(helper: BaseViewHolder, item: NawaAvatarMo) {

    }
}
