/*
 * Parcelable wrapper that holds an optional GmNoticeBoard1 value in data.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class GmNoticeBoard:Parcelable {
    var data:GmNoticeBoard1?  = null

}
