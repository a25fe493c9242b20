package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * 出价者的信息
 */
class AuctionBidderModel : Serializable {
    /**
     * Text fields here default to empty strings; the last five are non-null and cannot hold null.
     */
    var roomId: String? = ""

    // 申请者Id
    var applicantUserId: String? = ""

    // 拍卖总量
    var auctionTotal = 0

    // 申请者昵称
    var owner: String? = ""

    // 用户等级
    var consumeLevel = 0

    // 用户等级勋章id
    var levelMedalId = 0

    // 主持人的背景框
    var auctionUserBackgroundUrl: String? = ""

    // 主持人的头像框
    var auctionUserFrameUrl: String? = ""

    // 个性签名
    var signature = ""

    // 昵称下方的气泡
    var background = ""

    // 身上的挂件
    var avatarName = ""

    // 拍卖品的展示模型的图片
    var commodityUrl = ""
}
