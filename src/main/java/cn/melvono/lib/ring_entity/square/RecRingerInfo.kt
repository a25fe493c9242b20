/*
 * Parcelable pair of a ring count and optional head-picture string list.
 */
package cn.melvono.lib.ring_entity.square

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RecRingerInfo(
    var ringNums: Int = 0,
    var headPics: List<String>?
):Parcelable
