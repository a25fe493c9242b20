/*
 * Serializable request carrying the bundle IDs to buy as two nullable arrays.
 */
package cn.quarolor.android.nawa.request

import java.io.Serializable

/**
 *  购买部件请求类: Ring币购买填bundleID, 积分(灵魂石)购买填bundleIdList
 */
class PurchaseDataRequest : Serializable {
    /**
     * Exposed as a plain public field to Java and serializers, without getters or setters.
     */
    @JvmField
    var bundleID: Array<String>? = null

    @JvmField
    var bundleIdList: Array<String>? = null
}
