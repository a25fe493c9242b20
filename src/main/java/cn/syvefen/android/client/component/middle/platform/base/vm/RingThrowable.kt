/*
 * Parcelable error holding a numeric code and optional message for DataState.
 */
package cn.syvefen.android.client.component.middle.platform.base.vm

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RingThrowable(val code: Int, val message: String?) : Parcelable
