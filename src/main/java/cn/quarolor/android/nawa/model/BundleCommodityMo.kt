/*
 * Serializable commodity entry with identity, prices, currency, price and label types, a
 * corner-mark image and an extra string map.
 */
package cn.quarolor.android.nawa.model

import java.io.Serializable

class BundleCommodityMo : Serializable {
    var extMap: Map<String, String>? = null

    var itemIdentity: String? = ""
    var price: Int? = 0
    var originalPrice: Int? = 0
    var currencyType: Int? = 1
    var priceType: Int? = 1
    var labelType: Int? = 0//0无标

    //1热销中；2限时折扣
    var cornerMarkUrl: String? = ""
}
