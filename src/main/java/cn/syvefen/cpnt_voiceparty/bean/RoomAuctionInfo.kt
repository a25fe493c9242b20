/*
 * Serializable pair of a room auction model and its list of applying bidders.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class RoomAuctionInfo : Serializable {
    var groupRoomAuctionModel: RoomAuctionModel? = null
    var groupAuctionApplyUserModels: List<AuctionBidderModel>? = null
}
