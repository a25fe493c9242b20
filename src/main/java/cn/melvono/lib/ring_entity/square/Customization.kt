/*
 * Wraps a single integer setting in a Parcelable, defaulting to zero.
 */
package cn.melvono.lib.ring_entity.square

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

 @Parcelize
 data class Customization(var customization: Int = 0) :Parcelable
