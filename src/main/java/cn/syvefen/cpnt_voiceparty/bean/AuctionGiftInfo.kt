package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A gift of the user's bag offered in an auction (拍卖礼物).
 *
 * [quantity] is how many the user has, [amount] how many of them are put in (1..quantity).
 * [countLimit] is the state of the count buttons: 1 plus at its limit, 2 reduce at its limit, 3 and
 * 4 the normal plus and reduce again. Gifts with the same non-empty [mutexType] cannot be put in
 * together; [mutexReason] says why.
 */
@Parcelize
class AuctionGiftInfo(
    var itemIdentity: String? = null,
    var commodityName: String? = null,
    var commodityUrl: String? = null,
    var newCornerMarkUrl: String? = null,
    var quantity: Int? = null,
    var amount: Int = 1,
    var expiredTime: String? = null,
    var prohibitToUse: Boolean? = null,
    var prohibitToUseReason: String? = null,
    var mutexType: String? = null,
    var mutexReason: String? = null,
    var canUpdateCount: Boolean? = null,
    var countLimit: Int = 0,
    var isSelected: Boolean = false,
    /** The panel tab the gift was listed under; stamped on when the tab's list is bound. */
    var tabType: String? = null
) : Parcelable {

    /** False when the server fixes the count of this gift. */
    fun canUpdateGiftCount(): Boolean = canUpdateCount != false

    /** True when another gift of [selected] has the same mutex type as this one. */
    fun containMutexTypeGift(selected: List<AuctionGiftInfo>?): Boolean {
        val type = mutexType
        if (type.isNullOrEmpty() || selected.isNullOrEmpty()) return false
        return selected.any { it !== this && it.mutexType == type }
    }
}
