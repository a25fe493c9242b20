/*
 * Non-null Commodity list that queryGiftmojiCommodity delivers to its listener.
 */
package cn.syvefen.android.square.giftmoji.model.bean

import java.io.Serializable

data class GiftmojiCommodity(
    val commodities: List<Commodity>
) : Serializable
