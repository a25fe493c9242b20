/*
 * Parcelable follow and reminded flags; @Parcelize generates the parceling code from the
 * constructor properties.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class RingVideoPartyRelationShipModel(
    /**
     * Both flags start false.
     */
    var follow: Boolean = false,
    var reminded: Boolean = false
) : Parcelable
