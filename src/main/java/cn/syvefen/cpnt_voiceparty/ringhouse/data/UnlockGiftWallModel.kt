/*
 * Parcelable bundle of a title, background image URL, award info, jump URL and share URL; every
 * field defaults to null.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UnlockGiftWallModel(
    var title: String? = null,
    var backgroundUrl: String? = null,
    var awardInfo: GiftWallAwardInfo? = null,
    var jumpUrl: String? = null,
    var shareUrl: String? = null
) : Parcelable
