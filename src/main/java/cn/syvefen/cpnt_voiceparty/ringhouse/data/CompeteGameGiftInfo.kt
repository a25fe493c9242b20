/*
 * Carries a sender id, gift total, consume level and four nullable strings; @Parcelize generates
 * its Parcelable code.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CompeteGameGiftInfo(
    var sendUserId: Long = 0L,
    var giftTotal: Long = 0L,
    var consumeLevel: Int = 0,
    var background: String? = "",
    var signature: String? = "",
    var avatarName: String? = "",
    var commodityUrl: String? = ""
) : Parcelable
