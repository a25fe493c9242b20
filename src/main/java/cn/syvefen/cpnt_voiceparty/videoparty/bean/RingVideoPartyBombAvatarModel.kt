/*
 * Parcelable holder pairing an avatar id and resource type for each of the two cases, isRing and
 * isNotRing.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class RingVideoPartyBombAvatarModel: Parcelable {
    var isRingAvatarId:Long = 0L
    var isRingResType:Int = 0
    var isNotRingAvatarId:Long = 0L
    var isNotRingResType:Int = 0
}
