/*
 * Parcelable result flag with a failure code and a nullable description; @Parcelize generates the
 * parceling code.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupOpenInfoBean(
    var result: Boolean,
    var failedCode: Int,
    var failedDesc: String?
) : Parcelable
