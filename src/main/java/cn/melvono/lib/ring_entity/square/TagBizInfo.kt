package cn.melvono.lib.ring_entity.square

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

// Properties live in the body, so they are not written to the parcel
@Parcelize
class TagBizInfo : Parcelable {
    /**
     * Because these sit in the body, a parcelled copy comes back with both fields null.
     */
    var tagDesc: TagNoticeDescModel? = null
    var tagNotice: TagNoticeModel? = null
}
