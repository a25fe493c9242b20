/*
 * Parcelable holder of a nullable hot-ring rank, defaulting to zero.
 */
package cn.syvefen.android.square.topic

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class HotRing : Parcelable {
    var hotRingRank: Int? = 0
}
