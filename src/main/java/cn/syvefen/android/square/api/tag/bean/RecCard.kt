/*
 * Parcelable recommendation card whose four read-only fields must all be passed in.
 */
package cn.syvefen.android.square.api.tag.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RecCard(
    val cardType: Int,
    val bizId: Long,
    val title: String,
    val memberNum: String
) : Parcelable
