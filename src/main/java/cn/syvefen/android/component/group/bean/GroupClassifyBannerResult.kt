/*
 * Parcelable flag telling whether a group classify banner is shown; it is nullable and defaults to
 * false.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class GroupClassifyBannerResult(
        var showBanner: Boolean? = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
}
