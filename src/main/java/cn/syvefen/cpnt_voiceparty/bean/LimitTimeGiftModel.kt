/*
 * Holds one time-limited gift's display data; num defaults to 1 and day defaults to 6.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class LimitTimeGiftModel : Serializable {
    var name: String = ""
    var picUrl: String? = null
    var cornerMark: String = ""
    var num: Int = 1
    var giftInstruction: String? = null
    var isSelect: Boolean = false
    var day: Int = 6//限时礼物保留天数
}
