/*
 * Open Parcelable base for HTTP results: both codes default to -1, the strings start empty, and
 * success starts false.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
open class HttpCommonResult : Parcelable {
    var code = -1
    var desc = ""
    var message = ""
    var failedCode = -1
    var failedDesc = ""
    var success = false
}
