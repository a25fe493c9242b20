package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One request to join a group, as the group's apply list and apply detail pages show it.
 */
@Parcelize
data class ApplyRecordModel(
    var id: Long? = null,
    var status: Int? = null,
    var reason: String? = null,
    var avatarName: String? = null,
    var avatarColor: String? = null,
    var signature: String? = null,
    var createTime: Long? = null,
    var dayCount: Int? = null,
    var inviterSignature: String? = null,
    var reviewer: Long? = null,
    var reviewerSignature: String? = null,
    var inviter: Long? = null,
    var source: Int? = null,
    var userId: Long? = null
) : Parcelable
