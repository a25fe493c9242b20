/*
 * Parcelable holder for one follow status code, null by default.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FollowModel (
        var followStatus: Int? = null
) : Parcelable {

}
