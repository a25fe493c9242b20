/*
 * Serializable exhibition entry: an Int item type beside three optional sub-models, all starting
 * null.
 */
package cn.syvefen.android.nft.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class NftExhibitionCasherRModel : Serializable {

    /**
     * 商品类型
     */
    var itemType = 0

    /**
     * Each sub-model stays null unless filled, so readers must null-check all three.
     */
    var userPersonalizeItemPrivilegeCasherRModel: UserPersonalizeItemPrivilegeCasherRModel? = null

    var userPersonalizeItemDigitalLikeRModel: UserPersonalizeItemDigitalLikeRModel? = null

    var coinCommodityCasherRModel: CoinCommodityCasherRModel? = null

}
