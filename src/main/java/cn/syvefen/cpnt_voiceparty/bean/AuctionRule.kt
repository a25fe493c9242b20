/*
 * Serializable auction rule holding only a notice text, which defaults to empty rather than null.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class AuctionRule : Serializable {
    var notice: String = ""
}
