package cn.melvono.lib.ring_entity.square

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

// Properties live in the primary constructor, so they are written to the parcel
@Parcelize
class TagBizInfo(
    /**
     * Because these sit in the primary constructor, a parcelled copy keeps both fields.
     */
    var tagDesc: TagNoticeDescModel? = null,
    var tagNotice: TagNoticeModel? = null
) : Parcelable
