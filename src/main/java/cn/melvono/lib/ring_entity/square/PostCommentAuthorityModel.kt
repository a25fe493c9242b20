/*
 * Parcelable comment access option holding a type code, display name and selection flag.
 */
package cn.melvono.lib.ring_entity.square

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PostCommentAuthorityModel(
    var commentAccessType: Int = 0,
    var commentAccessTypeName: String?,
    var isSelected: Boolean = false
) : Parcelable
