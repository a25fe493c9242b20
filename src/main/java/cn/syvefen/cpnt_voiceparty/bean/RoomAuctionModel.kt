/*
 * Serializable auction-item model whose mutable fields hold item, box, styling and owner data,
 * most with empty or null defaults. roomAuctionValue turns the numeric string auctionedValue into
 * short display text with help from zeroFill.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class RoomAuctionModel : Serializable {
    var amountTotal: Long = 0
    var androidAuctionFrameUrl: String? = ""
    var auctionFrameUrlV2: String? = null

    // 拍品状态
    var auctionStatus = 0

    var auctionedCode: String? = ""
    var auctionedImage: String? = ""
    var auctionedName: String? = ""
    var auctionedUserId: String? = ""
    var auctionedValue: String? = ""
    var background: String = ""
    var bgAnimationUrl: String? = null
    var bgColorEnd: String? = null
    var bgColorStart: String? = null
    var bgFrameColorEnd: String? = null
    var bgFrameColorStart: String? = null
    var boxAnimationUrl: String? = null
    var boxImageUrl: String? = null
    var boxName: String? = null
    var boxNo: String? = null
    var boxTransitionUrl: String? = null
    var commodityUrl: String = ""
    var consumeLevel = 0
    var hasBox: Boolean? = false

    var levelMedalId = 0
    var roomId: String? = ""
    var avatarName: String = ""
    var showProgressBar: Boolean? = true
    var topRankContent: String? = ""

    var relationMappingModelList: MutableList<AuctionPaiModel>? = null


    var owner: String? = ""

    var signature: String = ""

    // 取万位以下的两位小数，不足两位补零
    private fun zeroFill(i: Long): String {
        // This truncates rather than rounds: 123456 gives 34, and 100500 gives 5, which is padded
        // to "05".
        return (i % 10000 / 100).toString().padStart(2, '0')
    }

    val roomAuctionValue: String
        get() {
            if (!auctionedValue.isNullOrEmpty()) {
                // toLong throws NumberFormatException when the text is not a whole number.
                val valueLong = auctionedValue!!.toLong()
                // From 100000 up, the value is shown in ten-thousands, so 123456 becomes "12.34w".
                // Smaller values such as 99999 stay as they are.
                return if (valueLong >= 100000) {
                    (valueLong / 10000).toString() + "." + zeroFill(valueLong) + "w"
                } else {
                    valueLong.toString()
                }
            }
            // A null or empty auctionedValue yields an empty string.
            return ""
        }
}
