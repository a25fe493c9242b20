/*
 * Carries one red packet record as a Parcelable value; every field is nullable and defaults to
 * null, except redId, which defaults to zero.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcel code is generated only from the constructor properties listed below.
 */
@Parcelize
data class RedPacketModel(
    var redId: Long? = 0,
    var roomId: String? = null,
    var giveUserId: String? = null,
    var countDown: Int? = null,
    var _countDown: Int? = null,
    var transmitEnd: Int? = null,
    var redEnd: Int? = null,
    var giveUserAvatarName: String? = null,
    var giveUserAvatarColor: String? = null,
    var giveUserSignature: String? = null,
) : Parcelable
