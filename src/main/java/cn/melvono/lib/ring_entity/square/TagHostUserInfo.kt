/*
 * Carries a tag host's signature, userId and userIdEcpt, and @Parcelize writes all three
 * constructor properties to the parcel.
 */
package cn.melvono.lib.ring_entity.square

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TagHostUserInfo(var signature: String?,
                           var userId: Long,
                           var userIdEcpt: String?) : Parcelable
