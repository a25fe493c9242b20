/*
 * Serializable, mutable holder for a bid: ad unit id, buyer id, token and channel id.
 */
package cn.syvefen.android.ad.api.bean

import java.io.Serializable

class AdBidding : Serializable {
    var adunitId: String? = null
    var buyerId: String? = null
    var token: String? = null
    //上游渠道ID
    var cid = 0
}
