/*
 * Parcelable pair of a nullable id and text, both passed explicitly.
 */
package cn.melvono.lib.ring_entity.square

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TagNoticeDescModel(
    var id: Long?,
    var desc: String?
) : Parcelable
