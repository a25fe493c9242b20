package cn.melvono.lib.ring_entity.square

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

// Properties live in the primary constructor, so they are written to the parcel
@Parcelize
class TagHostInfo(
    /**
     * Constructor properties are written to the parcel, so they keep their values after
     * unparcelling.
     */
    var hostApplyState: String? = null,
    var hostCandidate: Boolean = false,
    var hostUserInfo: TagHostUserInfo? = null
) : Parcelable
