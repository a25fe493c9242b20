/*
 * Field-less Parcelable marker whose Parcelize-generated writing and reading carry no data.
 */
package cn.syvefen.android.component.group.event

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class RemoveSearchFragEvent() : Parcelable {
    override fun describeContents(): Int{
        return 0
    }

}
