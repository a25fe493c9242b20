/*
 * Nullable image URLs for each gift-emoji stage: waiting, unopened, unpacking, unpacked, invalid
 * and refunded.
 */
package cn.syvefen.android.square.giftmoji.model.bean

import java.io.Serializable

class CommodityGifExtBean : Serializable {
    var gifUrl: String? = null
    var waitUnpackGifUrl: String? = null
    var unOpenGifUrl: String? = null
    var unpackGifUrl: String? = null
    var afterUnpackStaticUrl: String? = null
    var invalidStaticUrl: String? = null
    var refundStaticUrl: String? = null
}
