/*
 * Parcelable page of apply records carrying page index and page size, with equality and hashing
 * based on all three fields.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupApplyModel(
    var pageIndex: Int? = 0,
    var pageSize: Int? = 0,
    var list: List<ApplyRecordModel>? = null
) : Parcelable {

    /**
     * Two models are equal when index, size and list all match, with the list compared element by
     * element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupApplyModel) return false

        if (pageIndex != other.pageIndex) return false
        if (pageSize != other.pageSize) return false
        if (list != other.list) return false

        return true
    }

    /**
     * Null counters hash like 0; for example, pageIndex 1, pageSize 20 and a null list give
     * (31*1+20)*31 = 1581.
     */
    override fun hashCode(): Int {
        var result = pageIndex ?: 0
        result = 31 * result + (pageSize ?: 0)
        result = 31 * result + (list?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GroupApplyModel(pageIndex=$pageIndex, pageSize=$pageSize, list=$list)"
    }

    override fun describeContents(): Int {
        return 0
    }
}
