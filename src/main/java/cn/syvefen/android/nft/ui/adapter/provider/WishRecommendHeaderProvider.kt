/*
 * Supplies the header row, view type 1, whose only bound content is a title chosen by isHost.
 */
package cn.syvefen.android.nft.ui.adapter.provider

import cn.syvefen.android.nft.model.NftExhibitionCasherRModel
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmNftCollectionRecommendHeaderBinding
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WishRecommendHeaderProvider(private val isHost:Boolean) : BaseItemProvider<NftExhibitionCasherRModel>() {

    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.l_cm_nft_collection_recommend_header

    /**
     * The binding is recreated from the row's view on every bind. The item is not read, so each
     * header shows one of two fixed titles: the first when isHost is true, the second otherwise.
     */
    override fun convert(helper: BaseViewHolder, item: NftExhibitionCasherRModel) {
        LCmNftCollectionRecommendHeaderBinding.bind(helper.itemView).run {
            if (isHost){
                tvTitle.text = "猜你喜欢"
            }else{
                tvTitle.text = "Ta可能喜欢"
            }
        }
    }
}
