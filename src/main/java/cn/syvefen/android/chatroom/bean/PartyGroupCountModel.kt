/*
 * Parcelable counts of party and normal messages, each paired with its limit; all default to zero.
 */
package cn.syvefen.android.chatroom.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PartyGroupCountModel(
    var livePartyMessageCount: Int = 0,
    var partyMessageCountLimit: Int = 0,
    var normalMessageCount:Int = 0,
    var totalMessageCountLimit:Int = 0
) : Parcelable {
}
