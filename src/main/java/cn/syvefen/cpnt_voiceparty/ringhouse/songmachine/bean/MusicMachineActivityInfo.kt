/*
 * Parcelable pair of a resource URL and a jump URL, both defaulting to empty strings.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.songmachine.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class MusicMachineActivityInfo(
    var resourceUrl: String? = "",
    var jumpUrl: String? = ""
) : Parcelable
