/*
 * Parcelable change record holding a type code, the affected ABBean and its position, which
 * defaults to an empty bean and -1.
 */
package cn.syvefen.android.component.setting.bean

import android.os.Parcelable

import cn.syvefen.lib.abtest.entities.ABValueSet

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ABModify(
    val type: Int,
    val abBean: ABBean = ABBean("", ABValueSet(null, null, null, null), true),
    val position: Int = -1,
) :
    Parcelable
