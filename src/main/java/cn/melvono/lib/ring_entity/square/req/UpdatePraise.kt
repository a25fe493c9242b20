/*
 * Parcelable praise-update payload whose three fields have no defaults, so callers must supply
 * each one.
 */
package cn.melvono.lib.ring_entity.square.req

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class UpdatePraise(
    val postId: Long,
    val originalType: Int,
    val type: Int
) : Parcelable
