/*
 * Serializable wish list: two optional item lists, a target gender defaulting to -1, and an
 * optional popover header.
 */
package cn.syvefen.android.nft.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class NftWishListMo : Serializable {
    var recList: List<NftWishListItemMo>? = null
    var targetUserGender = -1
    var itemInfoList: List<NftWishListItemMo>? = null
    var popoverTop: PopOverTopMo? = null
}
