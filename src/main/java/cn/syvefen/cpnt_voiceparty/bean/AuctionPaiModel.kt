/*
 * Serializable auction level record holding a level Int, a Long count and an image URL.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class AuctionPaiModel : Serializable {
    var level = 0
    var levelNum: Long = 0
    var levelUrl: String? = ""
}
