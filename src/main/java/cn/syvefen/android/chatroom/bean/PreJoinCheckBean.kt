/*
 * Parcelable check outcome: result flag defaulting false, code, failure message and nullable
 * PreJoinCheckSubModel.
 */
package cn.syvefen.android.chatroom.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * @Description 检查用户是否可以进入房间
 */
@Parcelize
class PreJoinCheckBean : Parcelable {
    var result: Boolean = false
    var code: Int = 0
    var failedMsg: String = ""
    var data: PreJoinCheckSubModel? = null
}
