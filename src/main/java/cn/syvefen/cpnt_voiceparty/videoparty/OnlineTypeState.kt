/*
 * Parcelable holder for a mutable integer type, parcelled by Parcelize.
 */
package cn.syvefen.cpnt_voiceparty.videoparty

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OnlineTypeState(
    var type: Int = 0
) : Parcelable
