/*
 * Pairs a tag id with intro content as a Parcelable; tagId defaults to 0.
 */
package cn.melvono.lib.ring_entity.square.req

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class IntroduceAdd(var tagId: Long = 0, var content: String? = null) : Parcelable
