/*
 * Parcelable party group operation result: pass flag, toast, check enum value, group id, nullable
 * code.
 */
package cn.syvefen.android.chatroom.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PartyGroupOperateModel(
    var passStatus: Boolean = false,
    var toast: String? = "",
    var squareCheckResEnum: Int = 0,
    var groupId: Long = 0L,
    var code: Int? = 0
) : Parcelable {
}
