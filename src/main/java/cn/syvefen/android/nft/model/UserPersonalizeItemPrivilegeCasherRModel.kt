/*
 * Serializable privilege commodity record in which nearly every field is nullable and starts null,
 * so readers must handle absence; only onShelf and isExpireTips are non-null Booleans.
 */
package cn.syvefen.android.nft.model

import java.io.Serializable
import java.math.BigDecimal

class UserPersonalizeItemPrivilegeCasherRModel : Serializable {

    var id: Long? = null

    /**
     * 类型
     */
    var type: Int? = null
    var commodityName: String? = null
    var commodityUrl: String? = null
    var commodityIdentity: String? = null

    /**
     * 是否永久
     */
    var forever: Boolean? = null
    var canSetting: Boolean? = null
    var useState: Int? = null
    var beginTime: Long? = null
    var endTime: Long? = null

    /**
     * 过期提示
     */
    var expireFlag: Int? = null
    var expireTipsText: String? = null

    /**
     * BigDecimal keeps the price as an exact decimal instead of a floating value.
     */
    var orderPrice: BigDecimal? = null

    var createTime: Long? = null

    var userId: Long? = null

    //是否在架
    var onShelf = false

    /**
     * Non-null Boolean, kept apart from the nullable expireFlag Int and expireTipsText.
     */
    var isExpireTips = false
}
