package cn.melvono.lib.ring_entity.square

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

// Properties live in the body, so they are not written to the parcel
@Parcelize
class TagHostInfo : Parcelable {
    /**
     * Body properties are skipped by the parcel, so after unparcelling hostCandidate is false and
     * the others null.
     */
    var hostApplyState: String? = null
    var hostCandidate: Boolean = false
    var hostUserInfo: TagHostUserInfo? = null
}
