/*
 * Parcelable value holding an optional resource id, function name and edit type defaulting to -1.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class EditFuncInfo(
    var resId: Int?,
    var funcName: String?,
    var editType: Int = -1
) : Parcelable
