/*
 * Mutable card entry: integer cardType plus realCoin held as text.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class ChatMaskCommodityBean : Serializable {
    var cardType: Int = 0
    var realCoin: String = ""
}
