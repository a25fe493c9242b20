/*
 * Holds a success flag, false by default, and toast text that starts empty.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class SetSchoolResult : Parcelable {
    var success: Boolean = false
    var toast: String? = ""
}
