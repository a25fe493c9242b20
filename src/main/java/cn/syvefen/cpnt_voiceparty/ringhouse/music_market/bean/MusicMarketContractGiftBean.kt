/*
 * Parcelable contract gift message that extends the base result fields and adds user display
 * details, a request id and nested gift data.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class MusicMarketContractGiftBean : MusicMarketBaseBean() {
    var contractId = 0
    var data: InnerGiftBean? = null
    var targetUserId: String? = ""
    var avatarName: String? = ""
    var avatarColor: String? = ""
    var signature: String? = ""
    var createTime: Long? = 0
    var requestId: String? = ""

    @Parcelize
    class InnerGiftBean : Parcelable {
        var contractExpiryDate: Int = 0
        var giftId: String = ""
        var giftAmount: Int = 0
        var giftName: String = ""
        var giftUrl: String = ""
    }
}
