/*
 * Parcelable avatar entry: an image URL plus a flag that renders it invisible.
 */
package cn.syvefen.cpnt_voiceparty.levitate

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HeadModel(
    var url: String? = null,
    var needHide: Boolean = false,
) : Parcelable
