/*
 * Parcelable category entry with defaults id 0, empty name, type 0 and unselected.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupClassifySortBean(
    var id: Long? = 0,
    var classifyName: String? = "",
    var classifyType: Int = 0,
    var selected: Boolean? = false
) : Parcelable {
    /**
     * True only when classifyType is 1.
     */
    fun isSchoolMateGroup(): Boolean {
        return classifyType == 1
    }
}
