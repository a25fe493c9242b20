/*
 * Parcelable data class of five nullable fields, all defaulting to null, so callers may set any
 * subset by name.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MusicMachineUserInfo(
    var userId: String? = null,
    var signature: String? = null,
    var avatarName: String? = null,
    var avatarColor: String? = null,
    var musicFriendClubMember: Boolean? = null
) : Parcelable
