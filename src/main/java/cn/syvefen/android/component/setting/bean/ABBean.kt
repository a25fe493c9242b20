/*
 * Parcelable list item that pairs a key with its value set; valid defaults to true.
 */
package cn.syvefen.android.component.setting.bean

import android.os.Parcelable

import cn.syvefen.lib.abtest.entities.ABValueSet

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ABBean(
    val key: String,
    val value: ABValueSet,
    val valid: Boolean = true,
) :
    Parcelable
