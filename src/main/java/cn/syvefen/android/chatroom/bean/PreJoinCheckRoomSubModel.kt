package cn.syvefen.android.chatroom.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * 加入房间前检验response的data
 *
 * @constructor Create empty Pre join check room sub model
 */
@androidx.annotation.Keep
@Parcelize
class PreJoinCheckRoomSubModel : Parcelable {
    /**
     * Both ids are nullable and stay null when the response leaves them out.
     */
    var roomId: Int? = null
    var ownerId: Int? = null
}
