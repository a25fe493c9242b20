/*
 * Mixes banners and room cells in one list that supports load-more. getItemType maps each
 * element's runtime type to a view type. The two providers registered at construction draw the
 * matching rows, and the room provider is built with the given classify code.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.adapter

import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyRoomListItemModel
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * RecyclerView adapter mixing room list items and banners.
 */
class RingVideoPartyMultiListAdapter<T>(mClassifyCode: Int = 1) : BaseProviderMultiAdapter<T>(),
    LoadMoreModule {

    init {
        addItemProvider(RingVideoPartyBannerProvider())
        addItemProvider(RingVideoPartyListProvider<T>(mClassifyCode))
    }

    /**
     * Room models map to 1, matching RingVideoPartyListProvider. Any MutableList maps to 2, and
     * every other element maps to 0.
     */
    override fun getItemType(data: List<T>, position: Int): Int {
        val itemData = data[position]
        return if (itemData is RingVideoPartyRoomListItemModel) {
            1
        } else if (itemData is MutableList<*>) {
            2
        } else {
            0
        }


    }


}
