/*
 * Parcelable holder for one occupant's linked data in a video party: owner rank, high-quality
 * owner status and tag, relationship, extra info per online user keyed by string, medal ids and
 * online rank.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class RingVideoPartyBasicLinkedModel(
    var ownerRank:Int = 0,
    var highQualityOwnerStatus: Int?=null,
    var highQualityOwnerTag: String?=null,
    var userRelationship:RingVideoPartyRelationShipModel?=null,
    var onlineUserExtInfo: Map<String, RingVideoPartyUserExtInfo>?=null,
    var medalInfo:List<Int>?=null,
    var onlineRank:Int = -1
) :Parcelable
