/*
 * Serializable wrapper for a nullable list of AuctionContentModel entries.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class AuctionContentResult : Serializable {
    var talentModels: MutableList<AuctionContentModel>? = null
}
