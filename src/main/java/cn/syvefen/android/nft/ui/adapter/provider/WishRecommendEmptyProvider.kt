/*
 * Supplies the empty-state row, view type 2, whose layout is shown as is with no data bound.
 */
package cn.syvefen.android.nft.ui.adapter.provider

import cn.syvefen.android.nft.model.NftExhibitionCasherRModel
import cn.syvefen.lib.sensetime.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WishRecommendEmptyProvider(private val isHost:Boolean): BaseItemProvider<NftExhibitionCasherRModel>() {

    override val itemViewType: Int
        get() = 2
    override val layoutId: Int
        get() = R.layout.l_cm_nft_collection_recommend_empty

    /**
     * Nothing from the model is drawn here, so every item of type 2 looks the same.
     */
    override fun convert(helper: BaseViewHolder, item: NftExhibitionCasherRModel) {}
}
