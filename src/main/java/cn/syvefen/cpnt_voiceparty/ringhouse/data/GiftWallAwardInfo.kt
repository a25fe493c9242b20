/*
 * Holds one gift-wall award entry, with the user's and the award's details, as a Parcelable value.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every property is a nullable String that defaults to null, so the no-argument constructor yields
 * an empty record.
 */
@Parcelize
data class GiftWallAwardInfo(
    var userId: String? = null,
    var signature: String? = null,
    var userAvatar: String? = null,
    var avatarColor: String? = null,
    var awardName: String? = null,
    var awardUrl: String? = null,
    var date: String? = null,
    var giftUrl: String? = null,
    var limitNumber: String? = null
) : Parcelable
