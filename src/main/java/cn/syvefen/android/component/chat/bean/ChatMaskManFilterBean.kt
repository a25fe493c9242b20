/*
 * Mutable filter state whose counters start at zero and whose commodityConfig starts as an empty
 * list, so it can be iterated without a null check.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable
import java.util.ArrayList

class ChatMaskManFilterBean : Serializable {
    var choseGender: Int = 0
    var remainTimes: Int = 0
    var totalCoin: Int = 0
    var commodityConfig: List<ChatMaskCommodityBean> = ArrayList<ChatMaskCommodityBean>()
}
