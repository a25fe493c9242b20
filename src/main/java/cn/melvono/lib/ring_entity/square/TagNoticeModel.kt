/*
 * Parcelable notice record whose three nullable fields lack defaults, so callers pass each one.
 */
package cn.melvono.lib.ring_entity.square

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TagNoticeModel(
    var id: Long?,
    var notice: String?,
    var jumpUrl: String?
) : Parcelable
