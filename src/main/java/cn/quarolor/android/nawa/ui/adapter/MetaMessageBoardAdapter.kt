/*
 * Multi-type adapter for message board items. The four providers are registered in init, and each
 * row picks the provider whose itemViewType equals the item's messageType. UpFetchModule adds
 * loading at the top of the list.
 */
package cn.quarolor.android.nawa.ui.adapter

import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.UpFetchModule

class MetaMessageBoardAdapter : BaseProviderMultiAdapter<MetaMessageBoardItemMo>(), UpFetchModule {

    init {
        addItemProvider(MetaMessageBoardReplyProvider())
        addItemProvider(MetaMessageBoardOwnerPopProvider())
        addItemProvider(MetaMessageBoardPublishProvider())
        addItemProvider(MetaMessageBoardLineProvider())
    }

    override fun getItemType(data: List<MetaMessageBoardItemMo>, position: Int): Int {
        return data[position].messageType
    }
}
