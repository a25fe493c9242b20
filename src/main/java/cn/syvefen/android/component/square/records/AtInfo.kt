/*
 * Plain Parcelable record of three integers and three strings, each defaulting to zero or empty,
 * so it can be built with no arguments.
 */
package cn.syvefen.android.component.square.records

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class AtInfo(
    var begin: Int = 0,
    var end: Int = 0,
    var order: Int = 0,
    var targetUserIdEcpt: String = "",
    var signature: String = "",
    var type: String = ""
) : Parcelable
