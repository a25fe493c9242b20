/*
 * Backpack page from queryGiftmojiCommodityPackage, holding a cursor string and a nullable
 * Commodity list.
 */
package cn.syvefen.android.square.giftmoji.model.bean

import java.io.Serializable

class GiftmojiCommodityPackage : Serializable {
    var pageCursor: String? = null
    var backpackCommodityModels: ArrayList<Commodity>? = null
}
