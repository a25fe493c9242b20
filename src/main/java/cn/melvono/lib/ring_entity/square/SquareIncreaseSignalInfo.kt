/*
 * Holds a banner's titles, jump link, activation flag and post list, made Parcelable by the
 * Parcelize plugin.
 */
package cn.melvono.lib.ring_entity.square

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class SquareIncreaseSignalInfo(
    var activateStatus: Boolean? = false,
    var bannerTitle: String? = null,
    var bannerSubTitle: String? = null,
    var jumpUrl: String? = null,
    var postList: List<SimplePostInfo>? = null
) : Parcelable {
}
