/*
 * Adapter for the avatar selection list, which has a single row kind.
 */
package cn.syvefen.lib.sensetime.ui.metaverse.adapter

import cn.quarolor.android.nawa.model.RingCustomAvatarData
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class MUSelectAdapter : BaseProviderMultiAdapter<RingCustomAvatarData>() {
    init {
        addItemProvider(MUItemProvider())
    }

    /**
     * This is always 1, matching MUItemProvider's itemViewType, so every position is bound by that
     * provider whatever the data.
     */
    override fun getItemType(data: List<RingCustomAvatarData>, position: Int): Int {
        return 1
    }

}
