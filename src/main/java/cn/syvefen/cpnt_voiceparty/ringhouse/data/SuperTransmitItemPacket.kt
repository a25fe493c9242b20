/*
 * Parcelable record pairing a room with a user's signature and avatar details; @Parcelize
 * generates the parceling, and every field defaults to null.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SuperTransmitItemPacket(
    var roomId: String? = null,
    var roomName: String? = null,
    var userId: String? = null,
    var giveUserSignature: String? = null,
    var giveUserAvatarName: String? = null,
    var giveUserAvatarColor: String? = null,
) : Parcelable
