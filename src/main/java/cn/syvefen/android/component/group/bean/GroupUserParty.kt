/*
 * Parcelable pairing a group id (default 0) with a nullable list of GroupUserPartyCard entries.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class GroupUserParty: Parcelable {
    var groupId: Long = 0L
    var data: List<GroupUserPartyCard>? = null

}
