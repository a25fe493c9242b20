/*
 * Shows a recommendation list of empty-state, header and item rows. Each row is drawn by its own
 * provider, and all three are built with the same isHost flag. LoadMoreModule adds the library's
 * load-more paging.
 */
package cn.syvefen.android.nft.ui.adapter

import cn.syvefen.android.nft.model.NftExhibitionCasherRModel
import cn.syvefen.android.nft.ui.adapter.provider.WishRecommendEmptyProvider
import cn.syvefen.android.nft.ui.adapter.provider.WishRecommendHeaderProvider
import cn.syvefen.android.nft.ui.adapter.provider.WishRecommendItemProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class NftCollectionRecommendAdapter(val isHost:Boolean):BaseProviderMultiAdapter<NftExhibitionCasherRModel>() , LoadMoreModule{
    init {
        addItemProvider(WishRecommendEmptyProvider(isHost))
        addItemProvider(WishRecommendHeaderProvider(isHost))
        addItemProvider(WishRecommendItemProvider(isHost))
    }

    /**
     * The model's itemType must equal one provider's itemViewType: 0 picks the item row, 1 the
     * header and 2 the empty view.
     */
    override fun getItemType(data: List<NftExhibitionCasherRModel>, position: Int): Int {
        return data[position].itemType
    }
}
