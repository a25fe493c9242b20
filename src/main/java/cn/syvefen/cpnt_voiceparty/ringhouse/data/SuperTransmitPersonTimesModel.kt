/*
 * Parcelable holder of a redId, room id and transmit person count, all nullable and mutable; redId
 * defaults to 0, the others to null.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SuperTransmitPersonTimesModel(
    var redId: Long? = 0,
    var roomId: String? = null,
    var transmitPersonTime: Int? = null
) : Parcelable
