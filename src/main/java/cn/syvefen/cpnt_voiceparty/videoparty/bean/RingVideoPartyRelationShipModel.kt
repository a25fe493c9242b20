package cn.syvefen.cpnt_voiceparty.videoparty.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class RingVideoPartyRelationShipModel : Parcelable {
    /**
     * Both flags start false; Parcelize only writes constructor properties, so these two are not
     * carried in the parcel.
     */
    var follow = false
    var reminded = false

}
