/*
 * Carries one heart-beat gift entry with its commodity name, image url, text, amount and identity,
 * plus an optional GiftInfo.
 */
package cn.syvefen.cpnt_voiceparty.bean

import com.syvefen.ringgift.bean.GiftInfo

import java.io.Serializable

class HeartBeatGiftInfoBean : Serializable {
    var commodityName: String? = null
    var commodityUrl: String? = null
    var content: String? = null
    var giftAmount: Int = 0
    var itemIdentity: String? = null
    var coinCommodity: GiftInfo? = null
}
