/*
 * Preview list adapter that mixes two row kinds and picks a provider for each NawaAvatarMo from
 * its type field.
 */
package cn.syvefen.lib.sensetime.ui.metaverse.adapter

import cn.quarolor.android.nawa.model.NawaAvatarMo
import com.chad.library.adapter.base.BaseProviderMultiAdapter

class MUPreviewAvatarAdapter :BaseProviderMultiAdapter<NawaAvatarMo>() {

    init {
        addItemProvider(MUPreviewAddProvider())
        addItemProvider(MUPreviewItemProvider())
    }

    /**
     * Type 3 maps to 0 (MUPreviewAddProvider). Any other type, such as 1 or 5, maps to 1
     * (MUPreviewItemProvider).
     */
    override fun getItemType(data: List<NawaAvatarMo>, position: Int): Int {
        return if (data[position].type == 3) {
            0
        }else{
            1
        }
    }


}
