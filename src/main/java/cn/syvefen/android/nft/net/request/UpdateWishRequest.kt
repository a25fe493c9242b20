/*
 * Holds the body fields for updateWish; -1 and empty strings stay as defaults unless set.
 */
package cn.syvefen.android.nft.net.request

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class UpdateWishRequest : Serializable {
    var propertyType = -1
    var propertyName = ""
    var originUserIdEcpt = ""
    var itemId: String? = ""
    var wishType = -1
    var optType = -1
}
