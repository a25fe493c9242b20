/*
 * Serializable wish-list entry holding item, owner and stock fields; strings start empty and most
 * numbers zero.
 */
package cn.syvefen.android.nft.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class NftWishListItemMo : Serializable {
    var itemId: String = ""
    var propertyName: String = ""
    var originUserIdEcpt: String = ""
    var targetSignature: String = ""
    /**
     * Starts at -1, unlike gender below, which starts at 0.
     */
    var targetGender: Int = -1
    var title: String = ""
    var propertyUrl: String = ""
    var stockNum: Int = 0
    var price: Int = 0
    var propertyDesc: String = ""
    var gender: Int = 0
    var isCollect: Boolean = false
    var remainNum: Int = 0

    /**
     * Inferred as Int; it starts at -1, like targetGender.
     */
    var propertyType = -1
}
