/*
 * Parcelable card for one party room; every property is a val with a default, and no constructor
 * here sets any of them.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class GroupUserPartyCard : Parcelable {
    val textGroupOwner: Boolean = false
    val partyType: Int? = null // 1：开黑房，2：狼人杀
    val roomId: Long? = null
    val roomTopic: String? = null
    val roomSize: Long? = null
    val showCount: Int? = null
    val avatarName: String? = null
    val avatarColor: String? = null
    val signature: String? = null

    /**
     * Named values that partyType is compared against; any other partyType value has no matching
     * constant.
     */
    companion object {
        /**
         * 会玩房（开黑房）
         */
        const val PARTY_TYPE_HOUSE = 1

        /**
         * 会玩房（狼人杀）
         */
        const val PARTY_TYPE_WERWOLF = 2
    }
}
