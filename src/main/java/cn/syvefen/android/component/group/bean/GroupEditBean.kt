/*
 * Parcelable holder of a group's editable details, including two classification ranks, audit
 * fields, introduction and labels.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import java.util.ArrayList
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupEditBean(
    var classifyRankV1: ClassifyBean? = null,
    var classifyRankV2: ClassifyBean? = null,
    var auditType: String? = null,
    var auditDesc: String? = null,
    var groupId: Long? = 0,
    var classifyType: Int = 0,
    var introduction: String? = null,
    var labels: ArrayList<String>? = null,
) : Parcelable {
    /**
     * True only when classifyType is 1; the default of 0 yields false.
     */
    fun isSchoolMateGroup(): Boolean {
        return classifyType == 1
    }
}
