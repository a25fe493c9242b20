package cn.syvefen.android.chatroom.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * 加入房间前检验response
 *
 * @constructor Create empty Pre join check room model
 */
@androidx.annotation.Keep
@Parcelize
class PreJoinCheckRoomModel : Parcelable {
    /**
     * The setter is private, so only deserialization can change it. A response without this field
     * reads as false.
     */
    var result: Boolean = false
        private set
    val failedMsg = ""
    var data : PreJoinCheckRoomSubModel ? = null
}
